package de.zenteren.cs.jill.chart;

import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.LabelledRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;

import java.util.Enumeration;
import java.util.Vector;

/**
   An Edge is a grammar symbol together with its input span. As such,
   edges are the labels of Charts.
   Edges may carry a subchart (used to represent parsing trees), and
   may connect to other edges as their children or parents.
 */
public class Edge extends HasRepresentation {
  /** dependency display switch; currently unused */
  private final static boolean SHOW_DEPENDENCIES = false;

  /** a constant empty vector, used to create bogus
   enumerations **/
  private final static Vector emptyVector = new Vector(0);
  
  /** the source node in the chart **/
  private Node source;
  /** the target node in the chart **/
  private Node target;
  /** the label **/
  private Constituent label;
  /** n edge points upwards to the chart which it belongs to. */
  private Chart superchart;
  /** if an edge is hidden behind another chart, this variable
   holds that chart **/
  private Chart subchart;
  /** Boolean attribute, holds the edge's subchart visibility state. */
  private boolean visibility = false;
  /** edges which this edge spans in its position of a subchart **/
  private Vector children;
  /** surrounding edges, i.e. those of which this edge is a child **/
  private Vector parents;
  
  /***************** Constructors *****************************/

  public Edge(final Constituent label)
  { this.label = label; }

  /*******************  structural methods ***********************/


  protected void setNodes(final Node source, 
			  final Node target, 
			  final Chart superchart)
  {
    this.source = source; this.target = target; this.superchart = superchart;
  }

  public Node getSource() { return source; }
  
  public Node getTarget() { return target; }
  
  public Chart getSuperchart() { return superchart; }

  /********************** content handling ******************/
  
  public Chart getSubchart() { return subchart; }
    
  public final Constituent getLabel() { return label; }
  
  /************************ contents *************************************/

  /**
     Contracting <code>this</code> edge into a subchart.
     Throws an <code>ChartException</code> when a subchart
     has already been assigned.

   @param  subchart  a valid <code>Chart</code> to be nested into
   <code>this</code>
  */
  protected void setSubchart(final Chart subchart) throws ChartException {
    if (subchart != null && this.subchart != null)
      throw new ChartException("attempt to replace existing subchart");
    this.subchart = subchart;
    if (subchart == null)
      this.visibility = false;
  }

  /**
     removes a hidden subchart of this edge.
   */
  public final void removeSubchart() throws ChartException
  { setSubchart(null); }

  protected Expander getDefaultExpander()
  { return null; }

  /** returns <tt>true</tt> iff the edge logically subsumes <tt>other</tt>,
     which means in most contexts that it can replace <tt>other</tt>
     in a derivation. This must be (at least) defined between identical
     edges and different non-active edges. **/
  public boolean subsumes(final Edge other) {
    return this.equals(other);
  }

  /**
     reveals or hides this edge's subchart.
    */
  public void setSubchartVisibility(boolean visible) 
  { visibility = subchart != null && visible; }

  /** equivalent to
     <code>setSubchartVisibility(true)</code>
     **/
  public final void revealSubchart() { setSubchartVisibility(true); } 
  /**
     equivalent to <code>setSubchartVisibility(false)</code>
     */
  public final void hideSubchart() { setSubchartVisibility(false); } 

  /**
     The visibility of an edge's subchart.
    */
  public final boolean isSubchartVisible() { return visibility; } 

  /**
     expands this edge using the given expander (or the default expander
     if it is null) and sets the resulting chart as its subchart.
    */
  public final Chart expand(final Expander exp) throws ChartException
  {
    if (exp == null)
      return expand();
    else {
      final Chart result = exp.expand(this);
      setSubchart(result);
      return result;
    }
  }

  /**
     Calls expand(defaultExpander) provided a default expander is
     given for the edge. See <code>getDefaultExpander</code>.
  */
  public final Chart expand() throws ChartException
  {
    final Expander def = getDefaultExpander();
    if (def == null)
      throw new ExpanderException("undefined default expander");
    else
      return expand(def);
  }

  /************* enumerators over edge neighbourhoods **************/

  public Enumeration predecessors() {
    return superchart.precedingEdges(this);
  }

  public Enumeration successors() {
    return superchart.succeedingEdges(this);
  }

  public Enumeration parallels() {
    return superchart.parallelEdges(this);
  }

  /********************* inner edges **********************/

  private final Vector getChildren() {
    if (children == null)
      return children = new Vector(0, 4);
    else
      return children;
  }

  /** Every parser (should) build parsing trees. Those are represented
     as inner charts below edges. */
  public Enumeration children() { 
    if (children == null)
      return emptyVector.elements();
    else
      return children.elements();
  }

  /** the following methods implement a dependency tree parallel to the parsing
     tree. They are used for managing edge discarding.
    **/

  public Enumeration parents() {
    if (parents == null) 
      return emptyVector.elements();
    else
      return parents.elements();
  }
  
  public boolean isChildOf(final Edge edge) {
    if (parents == null)
      return false;
    else
      return parents.contains(edge);
  }

  public boolean isParentOf(final Edge edge) {
    if (children == null)
      return false;
    else
      return children.contains(edge);
  }
    
  /** adds <code>edge</code> as a child of this edge and this edge as
   a parent of <code>edge</code>, unless it already is a child. */
  public void adopt(final Edge edge) {
    Vector children = getChildren();
    if (! children.contains(edge)) {
      if (children == null)
        children = new Vector(4);
      children.addElement(edge);
      if (edge.parents == null)
        edge.parents = new Vector(4);
      edge.parents.addElement(this);
    }
  }

  /** disconnect a single child edge **/
  public void expelChild(final Edge child) {
    if (children != null && children.removeElement(child)) {
      child.parents.removeElement(this);
    }
  }

  /** disconnect all edges' children **/
  public void expelAllChildren() {
    if (children != null) {
      // expel all children
      for (Enumeration e = children(); e.hasMoreElements();) 
	((Edge) e.nextElement()).parents.removeElement(this);
      children = null;
    }
  }
              
  /** expel an edge from all its parents **/
  public void orphan() {
    if (parents != null) {
      for (Enumeration e = parents(); e.hasMoreElements(); )
	((Edge) e.nextElement()).children.removeElement(this);
      parents = null;
    }
  }

  /***************** state of edges ***********************/

  public final boolean equals(final Object other) {
    return other == this;
  }

  /** 
      returns <i>true</i> iff this edge is a sleeping constituent.
    */
  public boolean isSleeping() { return false; }

  /****************** rendering *************************/

  public Representation buildRepresentation(RepresentationContext ctx) {
    Representation eid;
    final String plain = source + "->" + target;
    if (isSubchartVisible())
      eid = new LabelledRepresentation(plain,
                                       new BracketedRepresentation
                                       ('{', subchart.representation(ctx),'}'));
    else
      eid = new StringRepresentation(plain);
    return
      new PairRepresentation(eid, ":", defaultRepresentationOf(label));
  }

}
