/*
 * Parses lists lazily: on '(' it returns a DelayedSchemePair backed by a Future that reads its car
 * and cdr from the shared tokenizer only when they are asked for. Each Future is pushed on
 * pendingFutures and popped once its pair is read and its closing brackets are consumed, so the
 * stack mirrors the nesting still open in the input. Because the tokenizer is shared, an
 * unfinished pair must be read before any later input; evaluateCar and evaluateFutures force
 * pending futures from the top down to keep that order.
 */
package de.mirirex.scheme;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

/**
 * A parser that reads the elements of scheme pairs only when they are
 * accessed.
 */
public class LazySchemeExpressionParser extends SchemeExpressionParser {

  Stack pendingFutures = new Stack();

  public LazySchemeExpressionParser(Reader in) throws IOException {
    super(in);
  }  

  protected LazySchemeExpressionParser(SchemeTokenizer tok) throws IOException {
    super(tok);
  }

  public SchemeExpression nextExpression() throws IOException, SchemeSyntaxException{
    switch (tok.ttype) {
      case SchemeTokenizer.TT_EOF:
	throw new EOFException();
      case '(':
	// The tokenizer now sits on the first token of the car, where the new future expects it; "()"
	// is consumed whole and gives null.
	if (tok.nextToken() == ')') {
	  tok.nextToken();
	  return null;
	}
	else return new DelayedSchemePair(new Future(1));
      default:
	return readAtom();
    }
  }

  public int lineno() {
    // Forces every pending pair so that the position reflects the end of the whole expression.
    evaluateFutures();
    return super.lineno();
  }

  public boolean eof() {
    evaluateFutures();
    return super.eof();
  }

  private final void evaluateFutures() {
    for (Stack pending = pendingFutures; !pending.isEmpty();)
      ((Future)pending.peek()).evaluatePair();
  }

  private SchemeExpression superNextExpression() throws SchemeSyntaxException, IOException {
    return super.nextExpression();
  }

  class Future implements SchemePairFuture {

    /**
     * Number of ')' this future must consume when it finishes; it is 0 once passed on to a
     * following future and -1 once popped. For (a b), the first future owes 1 and passes it to the
     * future for (b).
     */
    int openBrackets;

    SchemeExpression car;
    SchemeExpression cdr;

    Future(int initialBracketLevel) {
      this.car = cdr = DelayedSchemePair.DELAYED;
      this.openBrackets = initialBracketLevel;
      pendingFutures.push(this);
    }

    public SchemeExpression car() {
      if (car == DelayedSchemePair.DELAYED) {
	try {
	  car = nextExpression();
	}
	catch (Exception e) {
	  throw new FutureEvaluationException(e);
	}
      }
      return car;
    }

    public SchemeExpression cdr() {
      if (cdr == DelayedSchemePair.DELAYED) {

	evaluateCar();

	SchemeTokenizer tok = LazySchemeExpressionParser.this.tok;
	try {
	  switch (tok.ttype) {
	    case ')' :
	      cdr = null;
	      break;
	    case '.':
	      if (tok.nextToken() == '(') {
		if (tok.nextToken() == ')') {
		  // The ')' of "()" is read here; popFuture reads the ones this future owes.
		  tok.nextToken();
		  cdr = null;
		  break;
		}
		else {
		  // A dotted sublist owes its own ')' plus the ones this future owed.
		  cdr = new DelayedSchemePair(new Future(openBrackets+1));
		  openBrackets = 0;
		  return cdr;
		}
	      }
	      else
		cdr = readAtom();
	      break;
	    case SchemeTokenizer.TT_EOF:
	      break;
	    default:
	      cdr = new DelayedSchemePair(new Future(openBrackets));
	      openBrackets = 0;
	      return cdr;
	  }
	}
	catch (Exception e) {
	  throw new FutureEvaluationException(e);
	}
	// pop pending future
	popFuture();
      }
      return cdr;
    }

    private void evaluateCar() {

      Stack pending = pendingFutures;

      // Futures created while reading the car lie above this one; reading them out leaves the
      // tokenizer just past the car.
      if (car != DelayedSchemePair.DELAYED) {

	// evaluate the futures created while reading the car
	while (true) {
	  Object f = pending.peek();
	  if (f == this)
	    return;
	  ((Future)f).evaluatePair();
	}
      }

      try {
	car = nextExpression0();
      }
      catch (Exception e) {
	throw new FutureEvaluationException(e);
      }
    }

    /**
     * This is only called on the top of the stack, so any futures created by its car are already
     * done.
     */
    private void evaluatePair() {

      if (cdr == DelayedSchemePair.DELAYED) {
	if (car == DelayedSchemePair.DELAYED)
	  evaluateCar();
	try {
	  cdr = LazySchemeExpressionParser.this.readCdr();
	}
	catch (Exception e) {
	  throw new FutureEvaluationException(e);
	}
      }
      // pop pending future
      if (openBrackets >= 0)
	popFuture(); 
    }
 
    private void popFuture() {
      // consume the closing brackets owed by this future
      int brackets = openBrackets;
      try {
	while (brackets-- > 0) {
	  if (tok.ttype == ')')
	    tok.nextToken();
	  else
	    throw new SchemeSyntaxException("')' expected after pair" + (char)tok.ttype);
	}
      }
      catch (Exception e) {
	throw new FutureEvaluationException(e);
      }

      // mark this future as being evaluated
      openBrackets = -1;

      if (pendingFutures.pop() != this)
	throw new InternalError();
    }

  }

}
