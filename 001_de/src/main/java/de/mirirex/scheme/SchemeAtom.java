package de.mirirex.scheme;

/** 
 * This class implements atoms in scheme expressions as they occur
 * in <tt>(car '(a b))</tt>, too. In SICP, this is also called 
 * 'primitive expression'.
 */
public abstract class SchemeAtom extends SchemeExpression {
 
 
}
