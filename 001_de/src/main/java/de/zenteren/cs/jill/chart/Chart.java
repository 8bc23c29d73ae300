package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.chart.action.ExpandAction;
import de.zenteren.cs.jill.chart.action.SetVisibilityAction;
import de.zenteren.cs.jill.chart.filter.LeadingEdgeFilter;
import de.zenteren.cs.jill.chart.filter.ParallelEdgeFilter;
import de.zenteren.cs.jill.chart.filter.PrecedingEdgeFilter;
import de.zenteren.cs.jill.chart.filter.SucceedingEdgeFilter;
import de.mirirex.stream.Filter;
import de.mirirex.stream.Iterator;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.VectorRepresentation;

import java.util.Enumeration;

/**
   Charts are an abstraction which is well known to the parsing community. 

   Charts also implement parsing trees. Edges carry only a single label, but
   may recursively contain other charts as (hidden) subgraphs. Also, every
   edge must belong to a chart either as an element or in one of its subgraphs.

   Charts that have a definite topology are modeled as subclasses of this
   class, e.g. <code>Chain</code>s.
  <p>
  Invariant: Every created edge must be appended to a chart prior to
             successor/superchart queries are performed on it.
            
 */
public abstract class Chart extends HasRepresentation {

  /************** structural constraints *****************/

  /** appends a new edge at the end of the chart, following the given edge */
  public final void appendEdge(final Edge prevedge, final Edge newedge)
  { if (prevedge.getSuperchart() != this)
	  throw new ChartException("preceding edge doesn't belong to this chart");
    doAppendEdge(prevedge, newedge); }
  /** appends a new edge at an empty chart. */
  public final void appendEdge(final Edge newedge)
  { doAppendEdge(newedge); }
  /** creates a new edge in this chart. The new edge spans between
   two other existing edges */
  public final void span(final Edge firstedge, final Edge secondedge, 
			 final Edge newedge)
  {
    if (firstedge.getSuperchart() != this || secondedge.getSuperchart() != this)
      throw new ChartException("at least one of the edges to be spanned don't belong to this chart");
    doSpan(firstedge, secondedge, newedge); 
  }
  /** convenience method for spanning an edge by a single
   nested edge **/
  public final void span(final Edge spannedge, final Edge newedge) {
    if (spannedge.getSuperchart() != this)
      throw new ChartException("the edge to be spanned doesn't belong to this chart");
    doSpan(spannedge, spannedge, newedge); 
  }
  /** creates a new edge as a loop at the front node in topological
   order of this chart. */
  public final void loopAtFront(final Edge edge)
  { doLoop(getLeadingNode(), edge) ; }
  /** creates a new edge with the same source node as <code>target</code> */
  public final void loopAtSource(final Edge target, final Edge edge) {
    if (target.getSuperchart() != this)
      throw new ChartException("targeted edge doesn't belong to this chart");
    doLoop(target.getSource(), edge);
  }
  /** creates a new edge with the same target node as <code>target</code> */
  public final void loopAtTarget(final Edge target, final Edge edge) { 
      if (target.getSuperchart() != this)
        throw new ChartException("targeted edge doesn't belong to this chart");
    doLoop(target.getTarget(), edge);
  }
  /** replaces an existing edge in this chart */
  public final void replace(final Edge oldedge, final Edge newedge)
  { if (oldedge.getSuperchart() != this)
	  throw new ChartException("edge to be replaced doesn't belong to this chart");
    doReplace(oldedge, newedge); }

  /** removes an edge. A chart's topological consistency is not
    automatically guaranteed after removal. */
  public final void remove(final Edge edge)
  { if (edge.getSuperchart() != this)
	  throw new ChartException("edge to be removed doesn't belong to this chart");
    doRemove(edge); }

  /******* necessary methods to be implemented by the chart classes *******/

  /** The new edge is to be appended by topological order at the end. */
  protected abstract void doAppendEdge(Edge prevedge, Edge newedge);
  protected abstract void doAppendEdge(Edge newedge);

  /** The new edge is to be appended by interval */
  protected abstract void doSpan(Edge edge1, Edge edge2, Edge newedge);

  /** Add a loop */
  protected abstract void doLoop(Node node, Edge newedge);
  /** Replace edge; topology unchanged */
  protected abstract void doReplace(Edge oldedge, Edge newedge);
  /** Removes an edge distorting the chart's topology. */
  public abstract void doRemove(Edge edge);

  /********** topology-dependent enumerations ************/

  public abstract Node getLeadingNode();
  
  public Enumeration leadingEdges() 
  { return elements(new LeadingEdgeFilter()); }
  
  protected abstract Enumeration edges();

  protected Enumeration precedingEdges(final Edge edge)
  { return elements(new PrecedingEdgeFilter(edge)); }
  protected Enumeration succeedingEdges(final Edge edge)
  { return elements(new SucceedingEdgeFilter(edge)); }
  protected Enumeration parallelEdges(final Edge edge)
  { return elements(new ParallelEdgeFilter(edge)); }

  /****************** internal traversal *******************/  

  protected Contractor getDefaultContractor() { return null; }
  
  /** enumerate elements subject to a contractor (may be null) */
  public final Enumeration contract(final Contractor contractor)
  {
    if (contractor == null)
      return contract();
    else
      return contractor.contract(this);
  }

  /** dispatches to the default contractor */
  public final Enumeration contract() {
    final Contractor def = getDefaultContractor();
    if (def == null)
      return null;
    else
      return contract(def);
  }

  /*********** Enumerations ********************************/
  
  /** iterator over all visible edges down to depth */
  public Enumeration elements(final Filter filter, final int depth)
  { return new EdgeEnumeration(this, filter, depth); }

  /** iterator over all visible edges, one level depth */
  public final Enumeration elements() 
  { return elements(null, 1); }
  
  /** iterator over all visible edges that match the filter */
  public final Enumeration elements(final Filter filter) 
  { return elements(filter, 0); }

  /** iterator over all visible edges up to depth */
  public final Enumeration elements(final int depth) 
  { return elements(null, depth); }


  /*********** visibility manipulation methods ********************************/
  
  public void hideAll() { 
    Iterator.iterate(elements(1), new SetVisibilityAction(false)); 
  }
  
  public void revealAll()  { 
    Iterator.iterate(elements(1), new SetVisibilityAction(true)); 
  }

  /********* expanding edges *******************************/

  /** expands all top-level edges */
  public final void expandAll() {
    Iterator.iterate(elements(), new ExpandAction());
  }
  
  /** expands all top-level edges, using the supplied expander for
     expanding the individual edges */
  public final void expandAll(final Expander expander)
  {
    Iterator.iterate(elements(), new ExpandAction(expander));
  }
  
  /********* creating a visual representation **************/

  public Representation buildRepresentation(RepresentationContext ctx) {
    final ListRepresentation result = new VectorRepresentation(',');
    for (Enumeration e = edges(); e.hasMoreElements(); )
      result.add(((Edge) e.nextElement()).representation(ctx));
    return result;
  }
}
