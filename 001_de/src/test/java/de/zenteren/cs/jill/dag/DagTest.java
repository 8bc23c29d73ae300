/*
 * Tests feature DAGs addressed by label paths. createJointPaths makes two paths share one node, so
 * a value that reaches either path shows at both, and unification, cloning and subsumption must
 * keep that sharing. path builds a Path from labels, sym returns the one SymbolValue for a name,
 * and dag builds a DAG holding one value under one label.
 */
package de.zenteren.cs.jill.dag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.mirirex.subsumtion.Bottom;
import de.zenteren.cs.jill.feature.StringValue;
import de.zenteren.cs.jill.feature.SymbolValue;
import org.junit.Test;

public class DagTest {

  static Path path(String... labels) {
    return new Path((Object[]) labels);
  }

  static SymbolValue sym(String name) {
    return SymbolValue.forName(name);
  }

  static PositionalLabelledDAG dag(String label, Object value) {
    PositionalLabelledDAG dag = new PositionalLabelledDAG();
    dag.putAtPath(path(label), (de.mirirex.subsumtion.Unifiable) value);
    return dag;
  }

  /** Joined paths share one value through unification and cloning. */
  @Test(timeout = 10000) public void unifiesAndClonesCoreferences() {
    PositionalLabelledDAG agreement = new PositionalLabelledDAG();
    agreement.createJointPaths(path("np", "num"), path("vp", "num"));
    // Repeating the join and joining a path with itself are accepted; the later checks still see
    // one shared num.
    agreement.createJointPaths(path("np", "num"), path("vp", "num"));
    agreement.createJointPaths(path("np", "num"), path("np", "num"));
    assertTrue(agreement.hasBranch("np"));
    // Branches are the top-level labels only; num lies one level down.
    assertFalse(agreement.hasBranch("num"));
    // Unifying at branch np with a DAG holding num=sg returns a new DAG, in which sg also reaches
    // vp num through the shared node.
    PositionalLabelledDAG unified = (PositionalLabelledDAG) agreement.unifyAtBranch("np", dag("num", sym("sg")));
    assertSame(sym("sg"), unified.valueAtPath(path("vp", "num")));
    // The original is unchanged: its shared node still holds a Bottom.
    assertTrue(agreement.valueAtPath(path("vp", "num")) instanceof Bottom);

    PositionalLabelledDAG clone = (PositionalLabelledDAG) unified.clone();
    // The clone keeps the sharing, so setting np num to pl also changes vp num in the clone but
    // not in unified.
    clone.putAtPath(path("np", "num"), sym("pl"));
    assertSame(sym("pl"), clone.valueAtPath(path("vp", "num")));
    assertSame(sym("sg"), unified.valueAtPath(path("vp", "num")));
  }

  @Test public void cloneKeepsEqualValuesApart() {
    PositionalLabelledDAG dag = new PositionalLabelledDAG();
    dag.putAtPath(path("a"), new StringValue("s"));
    dag.putAtPath(path("b"), new StringValue("s"));
    PositionalLabelledDAG clone = (PositionalLabelledDAG) dag.clone();
    // Values that are merely equal are still separate nodes, so changing a in the clone leaves b
    // and the original alone.
    clone.putAtPath(path("a"), new StringValue("t"));
    assertEquals(new StringValue("t"), clone.valueAtPath(path("a")));
    assertEquals(new StringValue("s"), clone.valueAtPath(path("b")));
    assertEquals(new StringValue("s"), dag.valueAtPath(path("a")));
  }

  @Test public void failsToUnifyJoinedPathsWithAClash() {
    PositionalLabelledDAG joined = new PositionalLabelledDAG();
    joined.createJointPaths(path("a"), path("b"));
    PositionalLabelledDAG clash = dag("a", sym("sg"));
    clash.putAtPath(path("b"), sym("pl"));
    // a and b share a node, so sg and pl clash and unification yields null.
    assertNull(joined.unification(clash));
    PositionalLabelledDAG agreeing = dag("a", sym("sg"));
    agreeing.putAtPath(path("b"), sym("sg"));
    assertSame(sym("sg"), ((PositionalLabelledDAG) joined.unification(agreeing)).valueAtPath(path("b")));
  }

  @Test public void subsumesTheMoreSpecificDag() {
    PositionalLabelledDAG general = new PositionalLabelledDAG();
    general.createBranch("a");
    PositionalLabelledDAG specific = dag("a", sym("sg"));
    // An empty branch subsumes one with a value but not the other way round; two different symbols
    // do not subsume each other; a DAG subsumes its own clone.
    assertTrue(general.subsumes(specific));
    assertFalse(specific.subsumes(general));
    assertFalse(specific.subsumes(dag("a", sym("pl"))));
    assertTrue(specific.subsumes((PositionalLabelledDAG) specific.clone()));
  }
}
