/*
 * Implements ordered lists of feature values over the array held by FeatureValueCollection. The
 * shown operations leave both operands unchanged and build new sequences from copied arrays.
 * Unification pairs elements position by position and then appends the tail of the longer operand,
 * failing with null as soon as one position fails. Subsumption is prefix-based: a shorter sequence
 * can subsume a longer one.
 */
package de.zenteren.cs.jill.feature;

import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;

import java.util.Vector;

/**
 * Lists of feature values, can be treated as alternative representation
 * structure for strings.
 *
 */
public class FeatureSequence extends FeatureValueCollection {
	public FeatureSequence () {}

	public FeatureSequence (FeatureValue[] elements) {
		super(elements);
	}

	public FeatureSequence (Vector elements) {
		super(elements);
	}

	public FeatureSequence (int elementCount) {
		super(elementCount);
	}

	/**
	 * A sequence argument is spliced in element by element, and any other value is appended as a
	 * single element. For example, <a,b> concat <c> gives <a,b,c>, and <a,b> concat x gives
	 * <a,b,x>.
	 */
	public FeatureSequence concat (FeatureValue otherVal) {
		FeatureValue[] elements = this.elements;
		int elementCount = elements.length;
		FeatureValue[] concatenation;
		if (otherVal instanceof FeatureSequence) {
			FeatureValue[] otherElements = ((FeatureSequence)otherVal).elements;
			int otherElementCount = otherElements.length;
			concatenation = new FeatureValue[elementCount+otherElementCount];
			System.arraycopy(elements, 0, concatenation, 0, elementCount);
			System.arraycopy(otherElements, 0, concatenation, elementCount, otherElementCount);
		} else {
			concatenation = new FeatureValue[elementCount+1];
			System.arraycopy(elements, 0, concatenation, 0, elementCount);
			concatenation[elementCount] = otherVal;
		}
		return new FeatureSequence(concatenation);
	}

	public FeatureSequence subsequence (int startingIndex) {
		return subsequence(startingIndex, elements.length-startingIndex);
	}

	/**
	 * Bounds outside the array make System.arraycopy throw, and the exception is rethrown with its
	 * stack trace refilled here. A negative elementCount fails earlier, when the array is
	 * allocated.
	 */
	public FeatureSequence subsequence (int startingIndex, int elementCount) {
		FeatureValue[] subsequence = new FeatureValue[elementCount];
		try {
			System.arraycopy(elements, startingIndex, subsequence, 0, elementCount);
		} catch (ArrayIndexOutOfBoundsException e) {
			throw (ArrayIndexOutOfBoundsException)e.fillInStackTrace();
		}
		return new FeatureSequence(subsequence);
	}

   public FeatureValue unification (FeatureValue otherVal) {
      if (otherVal instanceof FeatureSequence) {
         FeatureValue[] elements = this.elements;
         FeatureValue[] otherElements = ((FeatureSequence)otherVal).elements;
         int elementCount = elements.length;
         int otherElementCount = otherElements.length;
         FeatureValue[] unifiedElements = new FeatureValue[Math.max(elementCount, otherElementCount)];
         int i = 0;
conjunction:
         while (true) {
            // Example: <a,b,c> with <x,y> unifies a with x and b with y, then copies c unchanged,
            // leaving i = 3. If a and x fail to unify, the whole result is null.
            if (i < elementCount) {
               if (i < otherElementCount) {
                  FeatureValue unification = (FeatureValue)elements[i].unification((Unifiable)otherElements[i]);
                  if (unification == null) {
                     return null;
                  }
                  unifiedElements[i++] = unification;
               } else {
                  int numberOfRemainingElements = elementCount-i;
                  System.arraycopy(elements, i, unifiedElements, i, numberOfRemainingElements);
                  i += numberOfRemainingElements;
                  break conjunction;
               }
            } else {
               int numberOfRemainingElements = otherElementCount-i;
               System.arraycopy(otherElements, i, unifiedElements, i, numberOfRemainingElements);
               i += numberOfRemainingElements;
               break conjunction;
            }
         }
         // At this point i always equals the longer length, so result holds every unified element.
         // Two empty sequences yield a fresh empty sequence.
         switch (i) {
            case 0: return new FeatureSequence();
            default:
               FeatureValue[] result = new FeatureValue[i];
               System.arraycopy(unifiedElements, 0, result, 0, i);
               return new FeatureSequence(result);
         }
      } else if (otherVal.subsumes(this)) {
         return this;
      } else {
         return null;
      }
   }

	/**
	 * A sequence subsumes only sequences, and a disjunction of them, whose subsumedBy splits it
	 * up; against an atom or a structure the answer is false.
	 */
	public boolean subsumes (FeatureValue otherVal) {
		if (otherVal instanceof FeatureSequence || otherVal instanceof FeatureDisjunction) {
			return otherVal.subsumedBy(this);
		} else {
			return false;
		}
	}

	protected boolean subsumedBy (FeatureValue otherVal) {
		if (otherVal instanceof FeatureSequence) {
			return subsumedBy((FeatureSequence)otherVal);
		} else {
			return false;
		}
	}
	
	/**
	 * The other sequence must be no longer than this one and must subsume each element at the same
	 * position. Trailing elements here are unconstrained, so <x> subsumes <y,z> whenever x
	 * subsumes y.
	 */
	private final boolean subsumedBy (FeatureSequence otherSequence) {
		FeatureValue[] elements = this.elements;
		int elementCount = elements.length;
		FeatureValue[] otherElements = otherSequence.elements;
		int otherElementCount = otherElements.length;
		if (otherElementCount > elementCount) {
			return false;
		}
		for (int i=otherElementCount-1; i>=0; i--) {
			if (!otherElements[i].subsumes(elements[i])) {
				return false;
			}
		}
		return true;
	}
   
    /**
     * A non-sequence, detected by the failed cast, is unequal. Otherwise the lengths and then each
     * pair of elements must be equal.
     */
    public boolean equals (FeatureValue otherVal) {
      FeatureValue[] otherElements;
      try {
        otherElements = ((FeatureSequence)otherVal).elements;
      } catch (ClassCastException e) {
        return false;
      }
      FeatureValue[] elements = this.elements;
      int elementCount = elements.length;
      if (elementCount != otherElements.length) {
        return false;
      }
      for (int i=elementCount-1; i>=0; i--) {
        if (!(elements[i].equals(otherElements[i]))) {
          return false;
        }
      }
      return true;
    }
    
  public static final SchemeSymbol FUNCTOR =
  new SchemeSymbol("SEQ");
  
  public SchemeSymbol getFunctor () { return FUNCTOR; }

  /**
   * Renders the elements separated by commas inside angle brackets, such as <a,b>.
   */
  public Representation buildRepresentation (RepresentationContext c) {
    return new BracketedRepresentation(
             '<', new ListRepresentation(',', elements, c), '>');
  }
}
