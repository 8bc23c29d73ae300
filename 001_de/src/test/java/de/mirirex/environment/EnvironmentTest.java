/*
 * Exercises the split between formal environments, which declare variables and a parent chain, and
 * actual environments, which hold values for one formal environment and link to an actual parent.
 * A value set through a frame lands in the environment that declares the variable. A variable
 * refuses an actual environment whose formal chain does not contain its own.
 */
package de.mirirex.environment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class EnvironmentTest {

  /** Variables hold their values per environment, inherited through the parent. */
  @Test public void bindsVariablesPerEnvironment() {
    FormalEnvironment global = new FormalEnvironment();
    Variable x = new NamedVariable(global, "x", "default");
    FormalEnvironment local = new FormalEnvironment(global);
    Variable y = local.createVariable();
    ActualEnvironment globals = new ActualEnvironment(global);
    ActualEnvironment frame = new ActualEnvironment(local, globals);
    // x is declared in global, so frame finds it through its parent; y has no default and reads
    // null.
    assertEquals("default", x.getValue(frame));
    assertNull(y.getValue(frame));
    x.setValue(frame, "set");
    assertEquals("set", globals.getValue(x));
    // Inheriting an environment already on the chain, the topmost one included, changes nothing.
    frame.inherit(globals);
    globals.inherit(globals);
    // The clone gets its own slot for y: writing through the copy's location leaves frame
    // untouched.
    ActualEnvironment copy = (ActualEnvironment) frame.clone();
    Location location = y.location(copy);
    location.setValue("copied");
    assertEquals("copied", copy.getValue(y));
    assertNull(frame.getValue(y));
  }

  @Test public void refusesAVariableOfAnotherEnvironment() {
    FormalEnvironment one = new FormalEnvironment(), other = new FormalEnvironment();
    Variable v = one.createVariable();
    ActualEnvironment env = new ActualEnvironment(other);
    try {
      v.getValue(env);
      fail();
    } catch (WrongEnvironmentException expected) {
    }
    try {
      // The actual parent belongs to other rather than to one, so it does not match the formal
      // parent and construction fails.
      new ActualEnvironment(new FormalEnvironment(one), env);
      fail();
    } catch (WrongEnvironmentException expected) {
    }
  }
}
