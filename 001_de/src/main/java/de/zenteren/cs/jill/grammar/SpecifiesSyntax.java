/*
 * Constituent that exposes its syntax as a Subsumeable.
 */
package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;

public interface SpecifiesSyntax extends Constituent {
	Subsumeable getSyntax();
}
