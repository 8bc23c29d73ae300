package de.zenteren.cs.jill.dag;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeRepresentable;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;

import java.util.Vector;

//--------------------------------------------------
/**
 * Immutable array-based datatype representing a path in an acyclic graph.
 */

public class Path extends HasRepresentation implements SchemeRepresentable {

    /*--------------------------------*/
    /* Static fields                  */
    /*--------------------------------*/

    /**
     * The functor for the scheme representation of paths.
     */
    public static final SchemeSymbol FUNCTOR = new SchemeSymbol("PATH");

    /**
     * The empty path.
     */
    public static final Path EMPTY_PATH = new Path(new Object[] { });

    /*--------------------------------*/
    /* Fields                         */
    /*--------------------------------*/

    protected Object[] path;

    /**
     * The index used to access the remaining path.
     */
    private int index;


    /*--------------------------------*/
    /* Constructors                   */
    /*--------------------------------*/
    
    /**
     * Constructs a one-element path.
     *
     * @param label
     *        the only path element
     */
    public Path(Object label) {
        this(new Object[] { label });
    }

    /**
     * Constructs a path over the given array.
     *
     * @param array
     *        the array of path elements
     */
    public Path(Object[] array) {
        // The array is shared, not copied, so changing it later changes this path.
        this(array, 0);
    }
    
    /**
     * Constructs a path over the elements of the given vector.
     *
     * @param labels
     *        the vector containing the path labels
     */
    public Path(Vector labels) {
        // A fresh array sized to the vector is filled in the next line, so later changes to the
        // vector do not affect the path.
        this(new Object[labels.size()], 0);
        labels.copyInto(this.path);
    }

    /**
     * Constructs a new path over an existing array.
     *
     * @param array
     *        the array of path elements
     * @param index
     *        the index indicating the remaining path (sharing the array)
     */
    private Path(Object[] array, int index) {
        // index marks where the remaining path starts. Paths returned by tail share the same
        // array.
        this.path = array;
        this.index = index;
    }

    /*--------------------------------*/
    /* Basic path operations          */
    /*--------------------------------*/

    /**
     * Returns the first path element.
     *
     * @return the first path item
     */
    public final Object head() {
        if (this.isEmpty())
            throw new EmptyPathException();
        else
            return this.path[index];
    }
    
    /**
     * Returns the path without its first element.
     *
     * @return the path without its first item
     */
    public final Path tail() {
        if (this.isEmpty()) {
            throw new EmptyPathException();
        } else {
            // For example, array [a,b] at index 1 gives i = 2 >= 2, so the shared EMPTY_PATH is
            // returned instead of a new object.
            int i = index + 1;
            return (i >= this.path.length)? EMPTY_PATH
                                          : new Path(this.path, i);
        }
    }

    /**
     * Predicate used to check if this path is empty.
     *
     * @return true if this path is empty, false otherwise
     */
    public final boolean isEmpty() {
        // index reaches path.length but never goes past it, so an empty path has length 0.
        return index >= path.length;
    }

    /**
     * Computes the length of this path.
     *
     * @return the length of this path (number of elements)
     */
    public final int length() {
        // For example, a 3-element array at index 1 has length 2.
        return path.length - index;        
    }


    /*--------------------------------*/
    /* SchemeRepresentable            */
    /*--------------------------------*/

    /**
     * Returns the scheme-representation of this path
     * ('(PATH label1 label2 ...)').
     *
     *@return the scheme representation of this path.
     */
    public SchemeExpression schemeRepresentation() {
        SchemePair sp = null;
        
        // Built back to front so the pairs come out in path order. Elements before index are
        // skipped.
        for (int i = path.length - 1; i >= index; i--) {
            SchemeRepresentable sr;
            Object label = path[i];
            try {
                // A label that is not SchemeRepresentable raises a RuntimeException that names the
                // label.
                sr = (SchemeRepresentable) label;
            } catch (ClassCastException e) {
                throw new RuntimeException("path label is not scheme-representable: "
                                           + label);
            }
            sp = new SchemePair(sr.schemeRepresentation(), sp);
        }
        
        // For an empty path, sp stays null and the result is (PATH).
        return new SchemePair(FUNCTOR, sp);
    }

    /*--------------------------------*/
    /* Visualization                  */
    /*--------------------------------*/

    /**
     * Returns the diagram for this path,
     * e.g. '<foo bar>'.
     *
     *@return the diagram for this path.
     */
    public Representation buildRepresentation(RepresentationContext ctx) {
        int max = path.length;
        // The list is sized to the remaining elements only, from index to the end.
        ListRepresentation lr =
            new ListRepresentation(' ', max - index);

        for (int i = index; i < max; i++)
            lr.add(ctx.representationOf(path[i]));

        return new BracketedRepresentation('<', lr, '>');
    }

    /*--------------------------------*/
}
