package de.mirirex.environment;

import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

/**
 * A class for binding objects to an identifier in an environment.
 */
public class Variable extends HasRepresentation {

  /**
   * An optional default value for this variable.
   */
  private Object defaultValue;


  /**
   * The FormalEnvironment for this variable.
   */
  FormalEnvironment owner;


  /**
   * The identifier of a variable (i.e. the number of the variable).
   */
  private int index;

  /**
   * Creates a new Variable for a specific Environment.
   */
  public Variable(FormalEnvironment env) {
    this(env, null);
  }

  public Variable(FormalEnvironment env, Object defaultValue) {
    this.owner = env;
    // Registration happens at construction and throws Error if the owner has already been
    // instantiated. The index never changes after this.
    index = env.register();
    this.defaultValue = defaultValue;
  }

  /**
   * Sets a new value of the variable in a specific Environment.
   */
  public void setValue(ActualEnvironment env, Object value) {
      // Writes into the nearest environment on env's parent chain that the owner owns, starting
      // with env itself.
      ActualEnvironment pos = findEnvironment(env);
      
      if (pos == null) 
	  throw new WrongEnvironmentException("variable used in wrong environment while storing " + value);
      else
	  pos.setValue(index, value);
  }


  public final Object getDefaultValue() {
    return defaultValue;
  }

  /**
   * Gets the currently hold value of the variable in a specific Environment.
   */
  public Object getValue(ActualEnvironment env) {
      Object result;
      ActualEnvironment pos = findEnvironment(env);

      if (pos == null) 
	  throw new WrongEnvironmentException("variable used in wrong environment while retrieving value");
      else {
	  result = pos.getValue(index);
	  // An unset slot reads as defaultValue, which is null if none was given. A stored null is
	  // returned as null.
	  if (result == ActualEnvironment.DEFAULT)
	      result = defaultValue;
      }

      return result;
  }

  public final String defaultName() {
    // For index 3 this gives "x_3".
    return "x_" + index;
  }

  /**
   * Walks up the parent chain and returns null if no environment there is owned by owner. pos must
   * not be null on entry.
   */
  private final ActualEnvironment findEnvironment(ActualEnvironment pos) {
    while (pos.owner != owner) {
	pos = pos.parent;
	if (pos == null)
	    return null;
    }

    return pos;
  }

    
  /**
   * Creates a Location of the Variable in a specific Environment
   */
  public Location location(ActualEnvironment env) {
    return new Location(this, env);
  }

  Representation buildRepresentation(RepresentationContext context, String id) {
    Representation rep = new StringRepresentation(id);
    // "=default" is added only when a default value exists.
    if (defaultValue != null)
      rep = new PairRepresentation(rep, "=", context.representationOf(defaultValue));
    return rep;

  }

  public Representation buildRepresentation(RepresentationContext context) {
    // Index 3 renders as "%3".
    return buildRepresentation(context, "%" + index);
  }

}
