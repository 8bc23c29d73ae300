package de.zenteren.cs.jill.dag;

import static org.junit.Assert.assertEquals;

import de.zenteren.cs.jill.feature.StringValue;
import org.junit.Test;

public class DagTest {

  static Path path(String... labels) {
    return new Path((Object[]) labels);
  }

  /** F8: a clone keeps equal but distinct values apart. */
  @Test public void cloneKeepsEqualValuesApart() {
    PositionalLabelledDAG dag = new PositionalLabelledDAG();
    dag.putAtPath(path("a"), new StringValue("s"));
    dag.putAtPath(path("b"), new StringValue("s"));
    PositionalLabelledDAG clone = (PositionalLabelledDAG) dag.clone();
    clone.putAtPath(path("a"), new StringValue("t"));
    assertEquals(new StringValue("t"), clone.valueAtPath(path("a")));
    assertEquals(new StringValue("s"), clone.valueAtPath(path("b")));
    assertEquals(new StringValue("s"), dag.valueAtPath(path("a")));
  }
}
