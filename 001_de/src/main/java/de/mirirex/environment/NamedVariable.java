package de.mirirex.environment;

import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;

/** 
 * Variables with selectable names. This is mainly intended for
 * debugging purposes.  Note, that the representation of a NamedVariable
 * not necessarily equals to the name of it, since every NamedVariable
 * gets a unique id which is appended to the name.  For example
 *
 * <tt>
 * <pre>
 *   new NamedVariable(env, "x").toString()
 * </pre>
 * </tt>
 * 
 * will <em>not</em> produce <tt>"x"</tt>, but rather <tt>"%x_10"</tt>
 * for example, since every NamedVariable is given a running number.
 */
public class NamedVariable extends Variable {

  /**
   * A counter shared by all NamedVariables, so suffixes are unique across every environment.
   */
  private static int id = 0;
  private String name;
  private int uniqueId;

  public NamedVariable(FormalEnvironment env, String name) {
    this(env, name, null);
  }

  public NamedVariable(FormalEnvironment env, String name, Object defaultValue) {
    super(env, defaultValue);
    this.name = name;
    // Locks Variable.class because id is static; any other update of id has to take the same lock.
    // For example, the third NamedVariable called "x" gets uniqueId 2 and renders as "%x_2".
    synchronized (Variable.class) {
      uniqueId = id++;
    }
  }

  public String getName() {
    return name;
  }

  public Representation buildRepresentation(RepresentationContext context) {
    // Renders as "%" + name + "_" + uniqueId, followed by the default value when one is set.
    return buildRepresentation(context, "%" + getName() + "_" + uniqueId);
  }
}
