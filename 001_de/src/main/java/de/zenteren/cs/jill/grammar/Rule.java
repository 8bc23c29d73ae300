package de.zenteren.cs.jill.grammar;

import de.mirirex.subsumtion.Subsumeable;

/**
 * A Rule is a instance to instance-reductance-specification.
 * It specifies what it needs to provide reduce.
 * Written in this way, it can also be used as an instance.
 * <p>
 *   Rules are usually produced by users or loaded from something like a file.
 *   Each rule is applied on an index-checked rule progress by a parser.
 *   A rule can have contain various applications that each representa a rule progress.
 * <p>
 */
public interface Rule extends Subsumeable {
  /** return whether this rule is applicable if <code>sub</code> is used to reduce on */
  boolean subsumes( Subsumeable sub);
  /** constructs a new rule progress for this rule */
  RuleProgress constructInitialRuleProgress();
}
