package de.mirirex.environment;

/** 
 * An environment for binding values like stack frames.
 * Together with it's corresponding <tt>FormalEnvironment</tt>,
 * an <tt>ActualEnvironment</tt> stores all required information
 * to allow variable access and updates.
 *
 * @see Variable
 */
public class ActualEnvironment implements Cloneable {

  /**
   * One slot per variable registered in the owner, indexed by Variable index. A slot that was
   * never set holds DEFAULT, so a stored null stays distinct from "unset".
   */
  private Object[] variables;
  FormalEnvironment owner;
  ActualEnvironment parent;

  /** 
   * Dummy object to represent uninitialised Variables.
   */
  final static Object DEFAULT = new Object();

  public ActualEnvironment(FormalEnvironment owner) {
    this(owner, null);
  }

  private ActualEnvironment() {
  }

  /**
   * The actual parent chain must mirror the formal one. A parent is required exactly when the
   * owner has a formal parent, and that parent must be owned by exactly that formal parent.
   */
  public ActualEnvironment(FormalEnvironment owner, ActualEnvironment parent) {
    FormalEnvironment parentOwner = owner.getParent();

    if (parentOwner != null) {
      if (parent == null)
	throw new WrongEnvironmentException("an actual parent environment must be specified for an owner with a formal parent environment");
      if (parent.owner != parentOwner)
	throw new WrongEnvironmentException("specified parent is not owned by specified owner\'s parent environment");
    }
    else if (parent != null)
      throw new WrongEnvironmentException("an actual parent environment was specified for an owner without a formal parent environment");
    else 
      this.owner = owner;
    
    this.parent = parent;
    this.owner = owner;

    // getSize() also freezes the owner, so the slot count cannot outgrow this array later.
    Object[] variables = new Object[owner.getSize()];
    for (int i=variables.length-1; i>=0; i--)
      variables[i] = DEFAULT;
    
    this.variables = variables;
  }

  /**
   * Called by Variables and Locations to access a value in this environment.
   * Note, that this level of access is not intended for public usage. To be able
   * to use the bounds checking of this implementation, variables should be used
   * instead of direct array access. 
   */
  final Object getValue(int index) {
    // There is no bounds check here; the index is trusted to come from a Variable of this owner.
    return variables[index];
  }

  /**
   * Directly gets a value from this environment using the corresponding 
   * variable. Note, that this level of access is not intended for public
   * usage. To be able to use the bounds checking of this implementation,
   * variables should be used instead of direct array access.
   */
  public final Object getValue(Variable var) {
    return var.getValue(this);
  }
  
  /**
   * Called by Variables and Locations to update a value in this environment.
   * Note, that this level of access is not intended for public usage. To be able
   * to use the bounds checking of this implementation, variables should be used
   * instead of direct array access.
   */
  final void setValue(int index, Object newValue) {
    variables[index] = newValue;
  }

  /**
   * Directly sets a value in this environment using the corresponding
   * variable. Note, that this level of access is not intended for public
   * usage. To be able to use the bounds checking of this implementation, 
   * variables should be used instead of direct array access.
   */
  public final void setValue(Variable var, Object newValue) {
    var.setValue(this, newValue);
  }


  /**
   * Creates a deep copy of the environment. This might be useful for 
   * e.g. communication between different threads, since copies of the 
   * environment can be updated independently.
   */
  public final Object clone() {
    // Copies the slot array and, recursively, the whole parent chain, so sets in the copy never
    // reach the original. The stored values and the owners are shared, not copied.
    ActualEnvironment result;
    try {
      result = (ActualEnvironment)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError();
    }

    int length = variables.length;
    Object[] newVariables = new Object[length];
    System.arraycopy(variables, 0, newVariables, 0, length);
    result.variables = newVariables;

    if (parent != null)
      result.parent = (ActualEnvironment)parent.clone();

    return result;
  }
  
  /**
   * Initialises the inheritance relationship for this class.
   * For usage of locations or variables in another environment,
   * this method must be called, if any of the used variables
   * was instantiated in another Environment. <tt>this.inherit(p)</tt>
   * can also be understood as: this environment is a child of p,
   * inheriting all variables from p, that are not specified in this
   * environment.
   */
  public synchronized void inherit(ActualEnvironment other) {
  
    // Walks up to the topmost environment of this chain and hangs other above it. It returns
    // unchanged if other is met on the way up, the topmost environment included.
    ActualEnvironment current = this;

    // guard against cycles (no recursive inheritance)
    while (current.parent != null) {
      if (current == other)
	return;
      else
	current = current.parent;
    }

    if (current != other)
      current.parent = other;
  }

}
