package de.mirirex.visualization.rep;

import de.mirirex.util.MultiLineString;
import de.mirirex.visualization.Representation;

import java.awt.Dimension;

/**
	Represents a Representation as a seperate line of Text.

*/
public class TextRepresentation extends Representation {
	
	Representation rep;
	StringRepresentation stringRep;
	
	public TextRepresentation(Representation rep){
		this.rep=rep;
	  
	}

	/** 
	Append multiline String  to a  MultiLineString .
	@param mstring the MultiLineString
	*/
	
	public void appendTo(MultiLineString mstring){
	
		rep.appendTo(mstring);
		
	}
	
	/**
	 * Length and appendTo go straight to rep, not to the cached string.
	 */
	protected int calculateLength(){
		return rep.length();
	}
	/**
	 * Built once from rep.toString(INFINITE_WIDTH) and then reused, so size and drawing reflect rep
	 * as it was on first use; later changes to rep do not show up here.
	 */
	private StringRepresentation getStringRepresentation(){
		if(stringRep==null)
			return stringRep=new StringRepresentation(rep.toString(INFINITE_WIDTH) );
		
		return stringRep;
	}
	protected Dimension calculateInnerDimensions(DrawContext d){
		return getStringRepresentation().calculateInnerDimensions(d);
	}
	public void draw(DrawContext dc){
		getStringRepresentation().draw(dc);
	}
}
