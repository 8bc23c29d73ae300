/*
 * Base of scheme values: the default car(), cdr() and listLength() throw
 * SchemeExpressionException, and pair classes override car and cdr, as DelayedSchemePair does. The
 * composite accessors chain those calls right to left. They turn a NullPointerException, such as
 * one from calling car or cdr on a null (empty list) intermediate, into a
 * SchemeExpressionException that carries this whole expression.
 */
package de.mirirex.scheme;

import de.mirirex.visualization.HasRepresentation;

/**
 * A class that implements a Scheme expression. This is
 * especially important for presenting scheme expressions
 * on an output device like a TextArea.
 *
 * Any atom in scheme (i.e. everything except
 * pairs) is derived from this class.
 */
public abstract class SchemeExpression 
    extends HasRepresentation
    implements SchemeRepresentable {


    // common interface definition for scheme pairs and other types

    public SchemeExpression car() throws SchemeExpressionException {
	// Atoms have no car or cdr; both defaults fail with a checked exception rather than returning
	// null.
	throw new SchemeExpressionException("car() invoked on a SchemeExpression other than a SchemePair");
    }

    public SchemeExpression cdr() throws SchemeExpressionException {
	throw new SchemeExpressionException("cdr() invoked on a SchemeExpression other than a SchemePair");
    }


    /**
     * For caar of (() x), car() yields null, so null.car() throws, and the exception names (() x)
     * rather than the empty part.
     */
    public final SchemeExpression caar() throws SchemeExpressionException {
      try {
        return car().car();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    /**
     * Second element: cdr first, then car; on (a b) it gives b.
     */
    public final SchemeExpression cadr() throws SchemeExpressionException {
      try {
	return cdr().car(); 
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cdar() throws SchemeExpressionException {
      try {
	return car().cdr();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cddr() throws SchemeExpressionException {
      try {
	return cdr().cdr();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }


    /**
     * The three-level forms follow the same pattern; a failure at any level is reported against
     * this expression.
     */
    public final SchemeExpression caaar() throws SchemeExpressionException {
      try {
	return car().car().car();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression caadr() throws SchemeExpressionException {
      try {
	return cdr().car().car();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cadar() throws SchemeExpressionException {
      try {
	return car().cdr().car();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    /**
     * Third element: on (a b c), cdr gives (b c), cdr again gives (c), and car gives c.
     */
    public final SchemeExpression caddr() throws SchemeExpressionException {
      try {
	return cdr().cdr().car();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }


    public final SchemeExpression cdaar() throws SchemeExpressionException {
      try {
	return car().car().cdr();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cdadr() throws SchemeExpressionException {
      try {
	return cdr().car().cdr();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cddar() throws SchemeExpressionException {
      try {
	return car().cdr().cdr();
      }
      catch (NullPointerException e) {
        throw new SchemeExpressionException(this);
      }
    }

    public final SchemeExpression cdddr() throws SchemeExpressionException {
      try {
	return cdr().cdr().cdr(); 
      }
      catch (NullPointerException e) {
	throw new SchemeExpressionException(this);
      }
    }


    /**
     * Default for non-pairs; the exception keeps this expression, so the message reads "not a
     * list: " followed by it.
     */
    public int listLength() throws SchemeExpressionException {
	throw new SchemeExpressionException("not a list", this);
    }


    /**
     * Returns this expression itself as its scheme representation.
     */
    public final SchemeExpression schemeRepresentation() {
      // Lets a scheme expression stand wherever a SchemeRepresentable is required, with no
      // conversion.
      return this;
    }

}
