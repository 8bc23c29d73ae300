package de.zenteren.cs.jill.scanner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScannerTest {

  /** A sentence is scanned into a chain of literals. */
  @Test public void scansASentenceIntoAChain() throws Exception {
    assertEquals("LiteralChain[0->1:\"the\",1->2:\"dog\",2->3:\"sees\"]",
        new Surface("the dog sees").expand().toString());
  }
}
