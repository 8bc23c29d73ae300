/*
 * Composition term standing for the annotation of one rule symbol; it is resolved once the rule
 * progress has processed that symbol.
 */
package de.zenteren.cs.jill.semantics;

import de.zenteren.cs.jill.grammar.Annotation;
import de.zenteren.cs.jill.grammar.ConstrainedCFRProgress;
import de.zenteren.cs.jill.grammar.ContextFreeRuleSymbol;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.FunctionRepresentation;

public class AnnotationReference extends CompositionTerm {
  ContextFreeRuleSymbol sym;

  public AnnotationReference(ContextFreeRuleSymbol symb) {
    sym = symb;
  }

  /**
   * An unprocessed symbol keeps this term. A processed symbol with a compositional annotation
   * becomes a constant, and a missing annotation on an optional symbol becomes the empty term.
   * Every other case returns null, which callers treat as failure.
   */
  public CompositionTerm simplify(ConstrainedCFRProgress context) {
    if (context.isProcessed(sym)) {
      Annotation ann = context.getAnnotation(sym);
      if (ann == null) {
        if (sym.isOptional())
          return EmptyAnnotation.INSTANCE;
      } else {
        if (ann instanceof CompositionalAnnotation)
          return new AnnotationConstant((CompositionalAnnotation)ann);
      }
      return null;
    }
    return this;
  }

  /**
   * An unresolved reference has no value, so evaluating it yields null.
   */
  public CompositionalAnnotation evaluate() {
    return null;
  }

  public Representation buildRepresentation(RepresentationContext context) {
    return new FunctionRepresentation("annotation", '(', context.representationOf(sym), ')');
  }
}
