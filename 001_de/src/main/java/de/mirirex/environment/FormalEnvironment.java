package de.mirirex.environment;

/**
 * A class for managing variable creation and location in an environment.
 */
public class FormalEnvironment {


    private int variableCount;
    /**
     * Set by the first getSize(). From then on register() refuses new variables.
     */
    private boolean instantiated;

    private FormalEnvironment parent;

    public FormalEnvironment() {
	this(null);
    }

    public FormalEnvironment(FormalEnvironment parent) {
	this.parent = parent;
	variableCount = 0;
	instantiated = false;
    }

    /**
     * Starts with no parent and reserves size slots without going through register().
     */
    FormalEnvironment(int size) {
	this();
	this.variableCount = size;
    }

    /**
     * Returns the currently required size for the environment. This
     * method is mainly intended for usage in creating ActualEnvironments.
     */
    final int getSize() {
	// This has a side effect: asking for the size freezes the variable count, because arrays built
	// from it cannot grow.
	instantiated = true;
	return variableCount;
    }

    /**
     * Returns the parent of this FormalEnvironment.
     */
    final FormalEnvironment getParent() {
	return parent;
    }  

    /**
     * Returns a new Variable that should be used in this environment.
     */
    public Variable createVariable() {
	return new Variable(this);
    }

    /**
     * Returns a new Variable that should be used in this environment.
     */
    public Variable createVariable(Object defaultValue) {
	return new Variable(this, defaultValue);
    }


    /**
     * Reserves a place for a new variable in this environment.
     * This method is intended to be for variable creation only.
     * @return the index of the reserved place
     */
    synchronized int register() {
        // Indices are handed out 0, 1, 2 and so on; synchronized so concurrent registrations get
        // distinct indices.
        if (!instantiated)
            return variableCount++;
        else
            throw new Error("no variables can be added to an environment that has already been instantiated.");
    }

}
