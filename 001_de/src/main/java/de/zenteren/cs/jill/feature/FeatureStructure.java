package de.zenteren.cs.jill.feature;

import de.zenteren.cs.jill.dag.NoSuchPathException;
import de.zenteren.cs.jill.dag.Path;
import de.zenteren.cs.jill.grammar.cat.BottomCategory;
import de.zenteren.cs.jill.grammar.cat.Category;
import de.zenteren.cs.jill.lex.CategorizedLexiconEntry;
import de.mirirex.scheme.SchemeExpression;
import de.mirirex.scheme.SchemePair;
import de.mirirex.scheme.SchemeSymbol;
import de.mirirex.stream.ArrayEnumeration;
import de.mirirex.stream.FiniteEnumeration;
import de.mirirex.stream.FiniteProcessedEnumeration;
import de.mirirex.stream.Operation;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.util.AssocEnumeration;
import de.mirirex.util.Association;
import de.mirirex.util.Comparator;
import de.mirirex.util.Sorting;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.LabelledRepresentation;
import de.mirirex.visualization.rep.StringRepresentation;
import de.mirirex.visualization.rep.VectorRepresentation;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class represents a feature structure.
 * <p>
 * Note that the feature name <code>cat</code> has a special meaning: it
 * holds the category of the structure.
 * 
 * <h3>Restrictions:</h3>
 * 
 * No feature name may occur more than once.
 */
final public class FeatureStructure extends StructuredFeatureValue implements CategorizedLexiconEntry {

    /**
     * The constant <code>CAT_LABEL</code> is used for categories in feature
     * structures. (Caution: <code>CAT_LABEL</code> has the value <code>cat</code>.)
     */
    public static final FeatureName CAT_LABEL = FeatureName.forName("cat");

    public static final FeatureName SURFACE_LABEL = FeatureName.forName("surface");

    public static final SchemeSymbol FUNCTOR = new SchemeSymbol("STRUCT");

    // ********** node ************************
	
    /**
     * A single feature: a feature name together with its value.
     */
    static final class Feature extends HasRepresentation implements Association {
	
	FeatureName name;
	FeatureValue value;
	
	Feature(FeatureName n, FeatureValue v) {
	    name = n;
	    value = v;
	}

	public Object getKey() {
	    return name;
	}

	public Object getValue() {
	    return value;
	}

	/**
	 * Returns this same Feature when the value is unchanged, which lets transformElements tell by
	 * identity whether any copying is needed.
	 */
	public Feature transform(FeatureAction action) {
	    Feature me = this;
	    FeatureValue v = me.value;
	    FeatureValue newValue = v.transform(action);
	    if (newValue == v)
		return me;
	    else
		return new Feature(name, newValue);
	}
	
	public SchemeExpression schemeRepresentation() {
	    return new SchemePair(new SchemeSymbol(name.getName()), 
				  new SchemePair(value.schemeRepresentation(),
						 null));
	}

        public Representation buildRepresentation(RepresentationContext con) {
	    // Key features built only for lookups carry a null value; they print as <NIL>.
	    return new LabelledRepresentation(name + ":", value == null ? new StringRepresentation("<NIL>") : value.representation(con));
	}
	
	public Object clone() {
	    try {
		Feature c = (Feature)super.clone();
		c.value = (FeatureValue)value.clone();
		return c;
	    } catch (CloneNotSupportedException e) {
		throw new InternalError();
	    }
	}

	public Feature clone(FeatureValue.FeatureOperation op) {
	    return new Feature(name, value.clone(op));
	}

    }

    // **************************************

    private static final Operation nameExtractor = new Operation() {
	    // Maps each Feature to its name, so branches() yields FeatureNames.
	    public Object operation(Object o) {
		return ((Feature)o).name;
	    }
	};

    /**
     * The array <code>features</code> holds all features
     * the <code>FeatureStructure</code> has. It is sorted in
     * ascending order by <code>COMP</code> (from now on called 'the standard' order).
     */
    Feature[] features;

    /**
     * Features are ordered by the identity hash code of their name and matched by reference
     * identity. Two distinct FeatureName objects with the same text therefore count as different
     * features. The order is not alphabetical and can differ from run to run.
     */
    private static final Comparator COMP = new Comparator() {
	public boolean isLessThan(Object x, Object y) {
	    return System.identityHashCode(((Feature)x).name) < System.identityHashCode(((Feature)y).name);
	}
	public boolean isEqualTo(Object x, Object y) {
	    return ((Feature)x).name == ((Feature)y).name;
	}
	public int compare(Object x, Object y) {
	    int xhc = System.identityHashCode(((Feature)x).name);
	    int yhc = System.identityHashCode(((Feature)y).name);

	    if(xhc < yhc)
		return -1;
	    else if(xhc == yhc)
		return 0;
	    else return 1;
	}

    };
	
    /**
     * This creates a new <code>FeatureStructure</code> from the features of
     * an UnpackedFeatureStructure, sorted in the standard order.
     */
    FeatureStructure(UnpackedFeatureStructure f) {
	// Features are copied and then sorted; no check for duplicate names is made here.
	Vector v = f.features;
	features = new Feature[v.size()];
	v.copyInto(features);
	Sorting.shellSort(features, COMP);
    }

    /**
     * This shallow clones the given FeatureStructure.
     * 
     */
    private FeatureStructure(FeatureStructure c) {
	Feature f[] = c.features;
	int length = f.length;
	features = new Feature[length];
	System.arraycopy(f, 0, features, 0, length);
    }
	
    /**
     * The Vector must already be in the standard order; it is not sorted here.
     */
    private FeatureStructure(Vector v) {
	Feature f[] = new Feature[v.size()];
	v.copyInto(f);
	features = f;
    }
	
    /**
     * The array is taken over without copying, so the caller must supply it in the standard order
     * and must not modify it afterwards.
     */
    private FeatureStructure(Feature f[]) {
	features = f;
    }
	
    /**
     * @return	The category of the FeatureStructure, or a
     * 		BottomCategory, if there is no string or symbol category feature.
     */
    public Category getCategory() {
	// Any other kind of value, or no cat feature at all, yields a BottomCategory.
	HasRepresentation f = get(CAT_LABEL);
	if (f instanceof StringValue) {
	    return new Category(f.toString());
	} else if (f instanceof SymbolValue) {
	    return new Category(((SymbolValue)f).getSymbol().toString());
	} else {
	    return new BottomCategory();
	}
    }

    public String getSurface() {
	// Returns null unless surface holds a StringValue.
	FeatureValue f = get(SURFACE_LABEL);
	if (f instanceof StringValue) {
	    return f.toString();
	} else {
	    return null;
	}
    }

    /**
     * Return a new FeatureStructure identical to this FS,
     * except that in the returned FS the value for the specified
     * feature name has been replaced with the given <code>value</code>.
     *
     * @param name
     * 			The name of the feature whose value is to be replaced.
     *
     * @param value
     *			The replacement FeatureValue.
     *
     * @return
     *			The new FeatureStructure.
     */
    public FeatureStructure replace(FeatureName name, FeatureValue value) {
	// Only an existing feature can be replaced; an absent name throws rather than adding one. The
	// array is copied first, so this structure is left unchanged.
	FeatureStructure f = new FeatureStructure(this);
	Feature nf = new Feature(name, value);
    
	int slot = Sorting.indexOf(nf, features, COMP);
	if (slot < 0)
	    throw new IllegalArgumentException("undefined feature name: " + name);
	f.features[slot] = nf;
	return f;
    }

    /**
     * @return The specified <code>FeatureStructure</code>, with the feature specified
     *         by <code>name</code> removed.
     */
    public FeatureStructure remove(FeatureName name) {
	Feature key = new Feature(name, null);
	int slot = Sorting.indexOf(key, features, COMP);
	if (slot < 0)
	    throw new IllegalArgumentException("undefined feature name: " + name);

	int size = features.length;
	// An absent name has already thrown, so size is at least 1 here. Example: removing slot 1 of 4
	// copies slot 0, then slots 2 and 3 into positions 1 and 2.
	Feature[] newf = new Feature[size - 1];
	System.arraycopy(features, 0, newf, 0, slot);
	System.arraycopy(features, slot + 1, newf, slot, size - slot - 1);
	return new FeatureStructure(newf);
    }
	
    /**
     * @return	The value for the given feature name. If the feature 
     * 		has no value, 'null' is returned.
     */
    public FeatureValue get(FeatureName name) {
	Feature f = (Feature)getFeature(name);
	return f == null ? null : f.value;
    }

    private Object getFeature(FeatureName name) {
	// The lookup key has a null value; only its name is compared.
	return Sorting.find(new Feature(name, null), features, COMP);
    }

    /**
     * @return	The index (position) of the feature with the specified name.<br>
     * 		Returns a negative number if no feature with that name is available.
     */
    private int indexOf(FeatureName name) {
	return Sorting.indexOf(new Feature(name, null), features, COMP);
    }

    /**
     * Combines this <code>FeatureStructure</code> with another 
     * <code>FeatureValue</code>.
     *
     * @param fv	Another <code>FeatureValue</code> to be unified.
     * @return		The unification of this <code>FeatureValue</code> and
     * 			<code>fv</code>, or <code>null</code> if both feature
     * 			values are not compatible.
     */
    public FeatureValue unification(FeatureValue fv) {
	// Any value other than a FeatureStructure yields null. If either side is empty, the other
	// structure is returned as is, not copied.
	if (fv instanceof FeatureStructure) {
	    FeatureStructure f = (FeatureStructure)fv;
	    Feature f2[] = f.features;
			
	    // trivial cases:
	    if (f2.length == 0)
		// f2 is empty
		return this;
	    Feature f1[] = features;
	    if (f1.length == 0)
		// 'this' is empty
		return f;
	    // both nodes are non-empty:

	    /*
	     * The strategy is as follows: the feature names of both feature
	     * structures are visited in the standard order. As long as the
	     * feature names in both nodes are the same, they are simply
	     * copied, and a 'recursive' unification is done with their
	     * successors. If there is no successor matching one of the feature
	     * names, it is just taken without unification.
	     */
		
	    Feature n1 = f1[0];
	    Feature n2 = f2[0];
	    // slot1 and slot2 are the next unread positions; n1 and n2 are the current features,
	    // already taken from the arrays.
	    int slot1 = 1;
	    int slot2 = 1;
	    // the array and position whose remaining features are taken over
	    // once the other array runs out
	    Feature[] rest = null;
	    int restSlot = 0;
	    Vector newFeatures = new Vector();
	    int res;
		
	    try {
		// The merge has no exit test. The loop ends when reading past the end of either array
		// throws ArrayIndexOutOfBoundsException, and rest and restSlot then say which remainder to
		// append. Since both arrays are in the standard order, the merged result is too. Example:
		// names a, c against b, c (in that order) give a, b, then the unification of both c
		// values.
		for(;;) {
		    res = COMP.compare(n1, n2);
		    if(res == 0) {
			// names/nodes match, so unification is performed
					
			// this side first, then the other, as FeatureValue.unification(Unifiable) does
			FeatureValue nv = (FeatureValue)n1.value.unification((Unifiable)n2.value);
			// A single failed value unification fails the whole structure.
			if (nv == null)
			    // unification failed
			    return null;
			newFeatures.addElement(new Feature(n1.name, nv));
								
			// if f1 runs out, the rest of f2 follows
			rest = f2;
			restSlot = slot2;
								
			n1 = f1[slot1];
								
			// if f2 runs out, the rest of f1 (starting with n1) follows
			rest = f1;
			// n1 has been read but not yet merged, so the f1 remainder starts at slot1 and
			// includes it.
			restSlot = slot1;
			slot1 ++;
								
			n2 = f2[slot2 ++];
		    }
		    else if (res < 0) {
			// Features present on one side only are taken over unchanged and shared with the
			// operand, not copied.
			newFeatures.addElement(n1);
						
			// if f1 runs out, the rest of f2 (starting with n2) follows
			rest = f2;
			// n2 has been read but not merged yet, so the remainder starts one before slot2.
			restSlot = slot2 - 1;
						
			n1 = f1[slot1 ++];
		    }
		    else {
			newFeatures.addElement(n2);
						
			// if f2 runs out, the rest of f1 (starting with n1) follows
			rest = f1;
			restSlot = slot1 - 1;
						
			n2 = f2[slot2 ++];
		    }
		}
	    } catch(ArrayIndexOutOfBoundsException e) {
		int len = rest.length;
		for (int i = restSlot; i < len; i++) {
		    newFeatures.addElement(rest[i]);
		}
		return new FeatureStructure(newFeatures);
	    }
	}
	else

	    // structure does not match a FeatureStructure
	    return null;
    }

	
    // **************************************
    //	 DAGs
    // **************************************
	
    public Subsumeable valueAtPath(Path p) {
	// An empty path addresses this structure itself. A head that is not a FeatureName, or a
	// missing feature, throws NoSuchPathException.
	if (p.isEmpty())
	    return this;
	else {
	    FeatureName nav;
	    try {
		nav = (FeatureName)p.head();
	    } catch (ClassCastException e) {
		throw new NoSuchPathException(p);
	    }
	    FeatureValue v = get(nav);
	    if (v != null)
		return v.valueAtPath(p.tail());
	    else
		throw new NoSuchPathException(p);
	}
    }

    public Subsumeable valueAtBranch(Object b) {
	try {
	    // A branch that is not a FeatureName, or that names no feature, gives null instead of
	    // throwing.
	    FeatureValue v = get((FeatureName)b);
	    if (v != null)
		return v;
	} catch (ClassCastException e) {
	}
	return null;
    }

    public boolean hasBranch(Object b) {
	return b instanceof FeatureName && getFeature((FeatureName)b) != null;
    }

    public Enumeration branches() {
	return new FiniteProcessedEnumeration(new ArrayEnumeration(features), nameExtractor);
    }

    public AssocEnumeration branchesWithValues() {
	// Yields the Feature objects themselves as associations, reading the live array.
	return new FeatureEnumeration(features);
    }

    // **************************************
    //	 TERMS
    // **************************************

    /**
     * This specialized subsumes relation compares categories by the category
     * of this structure and handles all other terms as feature values.
     */
    public boolean subsumes(Subsumeable term) {
	// A Category term is checked against this structure's own category, not against its features.
	if (term instanceof Category)
	    return getCategory().subsumes((Category)term);
	else
	    return super.subsumes(term);
    }
	
    /**
     * A FeatureStructure subsumes another FeatureStructure, if all 
     * following conditions are true:
     * 
     * <ul>
     * <li> All features of the subsumer are also features of the subsumee.
     * <li> All feature values of the subsumer subsume the respective feature value
     *      of the subsumee.
     * </ul>
     * 
     * @param	term
     * 			The value to check.
     * 
     * @return	A truth value, indicating whether this FeatureValue subsumes
     * 		the value given by <code>term</code>.
     */
    public boolean subsumes(FeatureValue term) {
	if (term instanceof FeatureStructure) {
	    FeatureStructure fs = (FeatureStructure)term;
	    // Every feature of this structure must be present in the term with a subsumed value; the
	    // term may have extra features. An empty structure therefore subsumes every
	    // FeatureStructure, and any term that is not a structure gives false.
	    int size = features.length;
	    for (int i = 0; i < size; i++) {
		Feature nf = features[i];
		FeatureValue fv = fs.get(nf.name);
		if (fv == null) 
		    return false;
		else 
		    if (!nf.value.subsumes(fv))
			return false;
	    }
	    return true;
	}
	else {
	    return false;
	}
    }
	
    public UnpackedFeatureStructure unpack() {
	return new UnpackedFeatureStructure(this);
    }

    public FeatureValue multiplyDisjunctions() {
	return multiplyDisjunctions(Integer.MAX_VALUE);
    }

    public FeatureValue multiplyDisjunctions(int depth) {
	// depth limits how many levels of nested structures are expanded; at zero or below, this
	// structure is returned unchanged. Otherwise the result is always a FeatureDisjunction, even
	// with a single alternative.
	if (depth <= 0)
	    return this;
	else
	    return new Multiplier(depth).multiply();
    }
	
    /**
     * Expands disjunctions over structured values into a disjunction of structures, one per
     * combination. Example: two features each holding a two-way structured disjunction yield 2 × 2
     * = 4 structures.
     */
    private final class Multiplier {

	int size;
	int depth;
	Vector result;
		
	Multiplier(int depth) {
	    this.depth = depth;
	    size = features.length;
	    result = new Vector();
	}
		
	/**
	 * features holds the choices for the slots below slot. The slots from slot on are filled by
	 * the recursion before the array is stored in result.
	 */
	private void multiplyRec(int slot, Feature[] features) {
	    if (slot >= size)
		result.addElement(new FeatureStructure(features));
	    else {
		Feature f = FeatureStructure.this.features[slot];
		FeatureName name = f.name;
		FeatureValue value = f.value;
		if (value instanceof FeatureStructure)
		    value = ((FeatureStructure)value).multiplyDisjunctions(depth - 1);
		// Only disjunctions containing structured values are expanded. Other values, including
		// atomic disjunctions, go into the slot unchanged.
		if (value instanceof FeatureDisjunction && ((FeatureDisjunction)value).containsStructuredValues()) {
		    FiniteEnumeration e = ((FeatureDisjunction)value).elements();
		    int s = e.length();
		    while (e.hasMoreElements()) {
			// Every alternative but the last gets a fresh array with the prefix below slot copied.
			// The last reuses the current array, because no other alternative reads it afterwards.
			// Slots from slot on need no copying, since the recursion overwrites them.
			Feature[] f2 = --s > 0 ? new Feature[size] : features;
			if (f2 != features)
			    System.arraycopy(features, 0, f2, 0, slot);
			value = (FeatureValue)e.nextElement();
			if (value instanceof FeatureStructure)
			    value = ((FeatureStructure)value).multiplyDisjunctions(depth - 1);
			// An alternative that is itself a disjunction, such as a multiplied substructure, is
			// flattened: each of its elements becomes a separate alternative.
			if (value instanceof FeatureDisjunction) {
			    FiniteEnumeration e2 = ((FeatureDisjunction)value).elements();
			    int s2 = e2.length();
			    while (e2.hasMoreElements()) {
				Feature[] f3 = --s2 > 0 ? new Feature[size] : f2;
				if (f3 != f2)
				    System.arraycopy(f2, 0, f3, 0, slot);
				f3[slot] = new Feature(name, (FeatureValue)e2.nextElement());
				multiplyRec(slot + 1, f3);
			    }
			}
			else {
			    f2[slot] = new Feature(name, value);
			    multiplyRec(slot + 1, f2);
			}
		    }
		}
		else {
		    features[slot] = new Feature(name, value);
		    multiplyRec(slot + 1, features);
		}
	    }
	}
		
	FeatureValue multiply() {
	    // The initial array is filled slot by slot and ends up in result.
	    multiplyRec(0, new Feature[size]);
	    return new FeatureDisjunction(result);
	}
		
    }

    // **************************************

    private static final class FeatureEnumeration implements AssocEnumeration, FiniteEnumeration {

	private Feature[] array;
	private int index;
		
	FeatureEnumeration(Feature[] a) {
	    array = a;
	    index = 0;
	}

	public boolean hasMoreElements() {
	    return index < array.length;
	}
		
	public Object nextElement() {
	    return nextAssociation();
	}
		
	public Association nextAssociation() {
	    int i = index;
	    if (i >= array.length)
		throw new NoSuchElementException();
	    else {
		index = i + 1;
		return array[i];
	    }
	}

	public int length() {
	    return array.length - index;
	}
		
    }
	
    // **************************************

    public SchemeExpression schemeRepresentation() {
	SchemePair sc = null;
	Feature[] f = features;
	// Built back to front so the list keeps the standard order; an empty structure gives null.
	for (int i = f.length - 1; i >= 0; i--) 
	    sc = new SchemePair(f[i].schemeRepresentation(), sc);
	return sc;
    }

    public Representation buildRepresentation(RepresentationContext con) {
	return new BracketedRepresentation('[', new VectorRepresentation(',', features, con), ']');
    }
	
    public FiniteEnumeration values() {
	return new FiniteProcessedEnumeration(new ArrayEnumeration(features), new Operation() {
		public Object operation(Object o) {
		    return ((Feature)o).value;
		}
	    });
    }
	
    /**
     * A deep copy with its own features: nested structures and collections are copied, and atomic
     * values, which are interned or immutable, are shared.
     */
    public Object clone() {
	return clone(new FeatureValue.FeatureOperation());
    }
	
    /**
     * Feature.transform keeps the name, so every slot keeps its place in the standard order. When
     * no feature changes, this same structure is returned.
     */
    protected FeatureValue transformElements(FeatureAction action) {
	// Must preserve sort order!
	Feature[] me = features;
	Feature[] nf = null;
	for (int i = me.length - 1; i >= 0; i--) {
	    Feature f = me[i];
	    Feature fa = f.transform(action);
	    if (nf != null)
		nf[i] = fa;
	    else if (fa != f) {
		nf = new Feature[me.length];
		System.arraycopy(me, 0, nf, 0, me.length);
		nf[i] = fa;
	    }
	    // status 2: stop transforming further elements
	    if (action.status == 2)
		break;
	}
	if (nf == null)
	    return this;
	else
	    return new FeatureStructure(nf);
    }

    protected FeatureValue doClone(FeatureValue.FeatureOperation op) {
	FeatureStructure c = new FeatureStructure(this);
	int length = features.length;
	Feature[] f = features;
	// The new array replaces the one in the shallow copy, so the clone shares no Feature objects;
	// each value is cloned through op.
	Feature[] nf = c.features = new Feature[length];
	for (int i = 0; i < length; i++) 
	    nf[i] = f[i].clone(op);
	return c;
    }

}
