/*
 * Builds feature structures from SAX 1 parse events. A struct, or or seq start tag opens a new
 * container, pushing the enclosing container and operator onto two stacks. The matching end tag
 * pops them back in reverse order and stores the finished value in the restored container. Leaf
 * tags (string, symbol, int, num) build a value that storeValue puts either into the open struct,
 * under the last feature name, or into the open collection. startDocument must run before any
 * element because it creates the stacks. result() hands over the last completed struct.
 */
package de.zenteren.cs.jill.feature.xml;

import de.zenteren.cs.jill.feature.FeatureDisjunction;
import de.zenteren.cs.jill.feature.FeatureName;
import de.zenteren.cs.jill.feature.FeatureSequence;
import de.zenteren.cs.jill.feature.FeatureValue;
import de.zenteren.cs.jill.feature.IntegerValue;
import de.zenteren.cs.jill.feature.NumericValue;
import de.zenteren.cs.jill.feature.StringValue;
import de.zenteren.cs.jill.feature.SymbolValue;
import de.zenteren.cs.jill.feature.UnpackedFeatureStructure;

import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;

public class FeatureStructureHandler implements DocumentHandler {
  /**
   * Tag names are interned in startElement and endElement, so these constants can be matched with
   * == rather than equals.
   */
  static final String STRUCT = "struct".intern();
  static final String FEATURE = "feature".intern();
  static final String SYMBOL = "symbol".intern();
  static final String STRING = "string".intern();
  static final String INT = "int".intern();
  static final String NUM = "num".intern();
  static final String SEQ = "seq".intern();
  static final String OR = "or".intern();
  
  static final String A_NAME = "name";
  static final String A_VALUE = "value";
  
  String featureName;
  
  /**
   * Tag constant of the innermost open container: STRUCT, OR or SEQ. It is null when no container
   * is open.
   */
  Object currentOperator;
  
  UnpackedFeatureStructure struct;
  Vector valueCollection;
  
  /**
   * Struct last closed by endElement, held until result() takes it.
   */
  private UnpackedFeatureStructure completedStruct;
  
  Stack valueStack, operatorStack;
  
  /**
   * Hands out the last completed struct once; a second call returns null until another struct
   * closes.
   */
  public UnpackedFeatureStructure result() {
    UnpackedFeatureStructure result = completedStruct;
    completedStruct = null;
    return result;
  }
  
  /**
   * Inside a struct the value becomes the value of the feature named by the last feature tag;
   * otherwise it is appended to the open or/seq collection.
   */
  public void storeValue(FeatureValue feat) {
    if (currentOperator == STRUCT)
      struct.add( FeatureName.forName(featureName), feat);
    else
      valueCollection.addElement(feat);
  }
  
  public void setDocumentLocator(Locator locator) { }
  
  public void startDocument() {
    valueStack = new Stack();
    operatorStack = new Stack();
  }
  
  public void endDocument() {
    valueStack = null;
    operatorStack = null;
  }
  
  public void startElement(String tagName, AttributeList attrs) {
    // Interning makes the == comparisons below valid for any parser-supplied string.
    tagName = tagName.intern();
    
    if( tagName == STRUCT) {
      // The struct is pushed before the feature name, so endElement must pop the feature name
      // first.
      valueStack.push(struct);
      valueStack.push(featureName);
      operatorStack.push(currentOperator);
      
      currentOperator = tagName;
      struct = new UnpackedFeatureStructure();
    }
    else if( tagName == OR || tagName == SEQ) {
      valueStack.push(valueCollection);
      operatorStack.push(currentOperator);
      
      currentOperator = tagName;
      valueCollection = new Vector();
    }
    else if( tagName == FEATURE)
      featureName = attrs.getValue(A_NAME);
    else if( tagName == STRING)
      storeValue( new StringValue( attrs.getValue(A_VALUE)));
    else if( tagName == SYMBOL)
      storeValue( SymbolValue.forName(attrs.getValue(A_VALUE)));
    else if( tagName == INT) 
      storeValue( new IntegerValue(Integer.parseInt
        (attrs.getValue(A_VALUE))));
    else if( tagName == NUM)
      storeValue( new NumericValue(Float.valueOf(attrs.getValue(A_VALUE))));
  }
  
  public void endElement(String tagName) {
    tagName = tagName.intern();
    
    if( tagName == STRUCT) {
      featureName = (String) valueStack.pop();
      completedStruct = struct;
      struct = (UnpackedFeatureStructure) valueStack.pop();
      currentOperator = operatorStack.pop();

      // A null popped struct means no enclosing struct was open. The finished struct is then not
      // stored and is left only for result().
      if( struct != null)
        storeValue( completedStruct.pack());
    }
    else if( tagName == OR) {
      FeatureDisjunction disj = new FeatureDisjunction( valueCollection);
      // The enclosing collection and operator are restored before storeValue, so the disjunction
      // lands in the parent container.
      valueCollection = (Vector) valueStack.pop();
      currentOperator = operatorStack.pop();
      
      storeValue( disj);
    }
    else if( tagName == SEQ) {
      FeatureSequence seq = new FeatureSequence( valueCollection);
      valueCollection = (Vector) valueStack.pop();
      currentOperator = operatorStack.pop();
      
      storeValue( seq);
    }
  }
  
  public void characters(char[] ch, int start, int length) { }
  
  public void ignorableWhitespace(char[] ch, int start, int length) { }
  
  public void processingInstruction(String target, String data) { }
}
