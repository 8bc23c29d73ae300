package de.zenteren.cs.jill.grammar;

import de.mirirex.stream.Filter;
import de.mirirex.stream.FilteredEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.VectorEnumeration;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.ListRepresentation;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A Grammar is the outermost wrapper class of the whole rule system.
 * It can be accessed to retrieve rules and to check sub-possibilities,
 * but it is not allowed to purge rules neither reorganize them.
 * <p>
 * A grammar is unable to take tokens.
 * Each parser parses just a sequence of unrelated tokens.
 **/
public class Grammar extends HasRepresentation {
  /**
   * Rules are kept in insertion order and never removed.
   */
  protected Vector rules;
  
  public Grammar() { rules = new Vector(); }
  
  /** adds a rule to the stack of rules */
  public void addRule( Rule rule) { rules.addElement( rule); }
  
  /** @return an enumeration of all contained rules */
  public FiniteEnumeration rules() {
    // A fresh enumeration is returned on each call.
    return new VectorEnumeration( rules);
  }
  
  /**
   * @return an enumeration of all rules matching condition
   *
   * @param condition the subsumant returned rules must subsume somehow
   */
  public Enumeration applicableRules( Subsumeable condition) {
    // Lazy filter; a rule is kept when it subsumes the condition.
    return new FilteredEnumeration( rules(), new ConditionMatcher( condition));
  }
  
  static class ConditionMatcher implements Filter {
    public Subsumeable pattern;
    
    public ConditionMatcher( Subsumeable pattern) {
      this.pattern = pattern;
    }
    
    public boolean accept( Object obj) {
      // Throws ClassCastException if a stored element is not a Rule.
      return ((Rule)obj).subsumes( pattern);
    }
  }
  
  public Representation buildRepresentation( RepresentationContext ctxt) {
    return new ListRepresentation( ',', rules(), ctxt);
  }
}
