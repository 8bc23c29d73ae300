/*
 * Walks a chart's edges depth-first, descending into each visible subchart, and returns only the
 * edges the filter accepts. One edge is read ahead into current, so hasMoreElements just checks it
 * for null. The stack holds the enumerations of the outer levels; depth drops by one on each
 * descent and rises on each return, so 1 stays at the top level and 0 never stops descending.
 */
package de.zenteren.cs.jill.chart;

import de.mirirex.stream.Filter;
import de.mirirex.stream.filter.FilterIntersection;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Stack;

class EdgeEnumeration implements Enumeration {
  /** this enumeration's chart **/
  protected Chart chart;
  /** a (possibly null) filter applied to the elements. */
  protected Filter filter;

  protected int depth;

  private Enumeration currentEdges;
  private Stack stack;


  private Edge current;

  protected EdgeEnumeration(final Chart chart, 		
                            final Filter filter, 
                            final int depth) {
    if (depth < 0)
      throw new IllegalArgumentException("depth < 0");
    
    this.chart = chart;
    this.filter = filter;
    this.depth = depth;
    this.stack = new Stack();
    currentEdges = chart.edges();
    current = getNextEdge();
  }
  
  public EdgeEnumeration(final EdgeEnumeration other,
                         final Filter filter,
                         final int depth) 
  {
    // Filters are intersected, and the smaller non-zero depth wins, with 0 meaning unbounded:
    // other depth 3 and depth 2 gives 2, while depth 0 keeps 3.
    this(other.chart,
	 filter == null ? other.filter : new FilterIntersection(filter, other.filter),
	 (depth != 0 && (other.depth == 0 || depth < other.depth)) ? depth : other.depth);
  }
  
  private synchronized Edge getNextEdge() {
    Edge result;
 
    for (;;) {
      if (!currentEdges.hasMoreElements()) { 
        if (stack.empty())
          return null;
        else {
          // traverses surrounding chart
          depth++;
          currentEdges = (Enumeration) stack.pop();
          continue;
        }
      }
      result = (Edge) currentEdges.nextElement();
      // traverses subchart
      if (depth != 1 && 
          result.isSubchartVisible() &&
          result.getSubchart() != null) {
        // An edge with a visible subchart is still returned itself if accepted, and its subchart's
        // edges follow next.
        depth--;
        stack.push(currentEdges);
        currentEdges =
          result.getSubchart().edges();
      } 
      if (filter == null || filter.accept(result)) {
        break;
      }
    }

    return result;
  }
    
  public Object nextElement() {
    Edge result = current;
    // Fetching ahead here keeps current one edge beyond the returned result.
    if (result != null)
      current = getNextEdge();
    else
      throw new NoSuchElementException();
    return result;
  }
  
  public boolean hasMoreElements() {
    return current != null;
  }
}
