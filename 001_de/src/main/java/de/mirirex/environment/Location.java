package de.mirirex.environment;

/** 
 * This class provides a location of a variable in a specific Environment.
 * These are needed for changing values of variables.
 * @see Variable
 */
public class Location {
  
  Variable v;
  ActualEnvironment env;
  
  /** 
   * Creates a new Location.
   */
  protected Location(Variable v, ActualEnvironment env) {
    // Requires env to be owned by the variable's own formal environment. This is stricter than
    // Variable lookups, which also walk up the parent chain.
    if (v.owner != env.owner)
      throw new Error("variable used in wrong environment while creating a location");
    this.v = v; this.env = env;
  }
  
  /**
   * Returns the currently hold value of a Variable in a specific Environment.
   */
  public Object getValue() {
    // Goes through the Variable so that an unset slot reads as the variable's default value.
    return v.getValue(env);
  }
  
  /**
   * Sets a new value of a Variable in a specific Environment.
   */
  public void setValue(Object o) {
    v.setValue(env, o);
  }
  
  /**
   * @return the variable of this Location 
   */
  protected final Variable getVariable() {
    return v;
  }
  
  /**
   * @return the environment of this Location 
   */
  protected final ActualEnvironment getEnvironment() {
    return env;
  }
}
