/*
 * Writes a label followed directly, with no gap, by a bracketed child. For example, label "f" with
 * '(' and ')' around x gives "f(x)".
 */
package de.mirirex.visualization.rep;

import de.mirirex.visualization.Representation;

public class FunctionRepresentation extends ConcatenatedRepresentation {

    public FunctionRepresentation(String label, char open, Representation rep,
				  char close)
    {
	this(new StringRepresentation(label), open, rep, close);
    }

    public FunctionRepresentation(Representation label, char open,
				  Representation rep, char close)
    {
	super(label, new BracketedRepresentation(open, rep, close), false);
    }
}
