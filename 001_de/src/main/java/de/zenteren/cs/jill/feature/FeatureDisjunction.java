package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Sets of alternative feature values, useful in feature structures
 * that are intended to describe a range of possible linguistic structures.
 *
 */
public final class FeatureDisjunction extends FeatureSet {
	public FeatureDisjunction () {}
	public FeatureDisjunction (FeatureValue[] elements) {
		super(elements);
	}
	public FeatureDisjunction (Vector elements) {
		super(elements);
	}

  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("OR");

/**
 *  Unifies the given value with every alternative and keeps the
 *  successful results; a single result is returned unwrapped,
 *  no result yields <em>null</em>.
 */
  public final FeatureValue unification (FeatureValue otherVal) {
    // A failed unification means an empty result. So only successful alternatives survive, and
    // zero survivors mean failure.
    FeatureValue[] elements = this.elements;
    int unificationCount = elements.length;
    FeatureValue[] unifiedElements = new FeatureValue[unificationCount];
    int unificationResultCount = 0;
    // The loop runs backwards, so results come out in reverse order. For {a,b,c} with all three
    // succeeding, the result is {c',b',a'}.
    for (int i=unificationCount-1; i>=0; i--) {
      // The argument is tried first, then the alternative, as FeatureValue.unification(Unifiable)
      // does.
      FeatureValue unification = (FeatureValue)otherVal.unification((Unifiable)elements[i]);
      if (unification != null) {
        unifiedElements[unificationResultCount++] = unification;
      }
    }
    switch (unificationResultCount) {
      case 0: return null;
      case 1: return unifiedElements[0];
      default :
        // If every alternative succeeded, the working array is used as is. For example, 3 of 3
        // gives no copy, while 2 of 3 gives a trimmed copy of length 2.
        if (unificationResultCount == unificationCount) {
          return new FeatureDisjunction(unifiedElements);
        }
        FeatureValue[] results = new FeatureValue[unificationResultCount];
        System.arraycopy(unifiedElements, 0, results, 0, unificationResultCount);
        return new FeatureDisjunction(results);
    }
  }

/**
 *  @return <ul>
 *     <li> <em>true</em> if the feature comprises <code>otherVal</code>
 *            in case it is a feature set,
 *     <li> <em>true</em> if <code>otherVal</code> comprises
 *            at least one of the elements of the feature set.
 *          </ul>
 */
  public final boolean subsumes (FeatureValue otherVal) {
    // A feature set as argument is tested set against set. Any other value is passed to comprises.
    if (otherVal instanceof FeatureSet) {
      return ((FeatureSet)otherVal).comprisedBy(this);
    }
    return comprises(otherVal);
  }

  /**
   * Another disjunction is compared alternative by alternative. Any other value must subsume every
   * alternative.
   */
  protected final boolean subsumedBy (FeatureValue otherVal) {
    if (otherVal instanceof FeatureDisjunction) {
      return comprisedBy((FeatureDisjunction)otherVal);
    }
    Enumeration elements = elements();
    while (elements.hasMoreElements()) {
      if (!otherVal.subsumes((FeatureValue)elements.nextElement())) {
        return false;
      }
    }
    return true;
  }

  /**
   *  @return <em>true</em> if it's top-level contains a {@link StructuredFeatureValue}
   *  or, by traversal, another {@link FeatureDisjunction} containing such
   *  a value
   */
  boolean containsStructuredValues () {
    // Recursion goes only through nested disjunctions. Other collections are not looked into.
    FeatureValue[] elements = this.elements;
    for (int i=elements.length-1; i>=0; i--) {
      FeatureValue element = elements[i];
      if (element instanceof FeatureDisjunction) {
        if (((FeatureDisjunction)element).containsStructuredValues()) {
          return true;
        }
      } else if (element instanceof StructuredFeatureValue) {
        return true;
      }
    }
    return false;
  }

/**
 *  Synonym for {@link #elements}, added for the sake of
 *  better readability if used in the correct context 
 */
  public FiniteEnumeration alternativeValues () {
    return elements();
  }

  protected SchemeSymbol getFunctor () { return FUNCTOR; }

  public Representation buildRepresentation (RepresentationContext c) {
    return new BracketedRepresentation(
             '{', new ListRepresentation(';', elements, c), '}');
  }
}
