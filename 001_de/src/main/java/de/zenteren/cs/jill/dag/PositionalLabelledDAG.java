/*
 * Stores a feature structure as a graph whose labels map to Position cells; two paths that share
 * one Position are coreferent, so a value set through one is seen through the other. A Position
 * can be redirected to another, and getValue, setValue and path walking all resolve that chain
 * first, so a live value sits only at the chain's end. findPath walks labels through nested DAGs
 * and, when asked, hands the rest to makePath to build what is missing. Unification and cloning
 * build new DAGs through a CoreferenceTable that gives each value met one new Position, which
 * keeps shared substructure shared in the result.
 */
package de.zenteren.cs.jill.dag;

import de.zenteren.cs.jill.grammar.Constituent;
import de.mirirex.subsumtion.Bottom;
import de.mirirex.subsumtion.Subsumeable;
import de.mirirex.subsumtion.Unifiable;
import de.mirirex.util.AssocEnumeration;
import de.mirirex.util.Association;
import de.mirirex.util.Hashtable;
import de.mirirex.visualization.CoreferenceContext;
import de.mirirex.visualization.HasAtomicRepresentation;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;
import de.mirirex.visualization.rep.VectorRepresentation;

import java.util.Enumeration;

public final
class PositionalLabelledDAG
    extends HasRepresentation
    implements Constituent, LabelledDAG, Unifiable
{

    public
	PositionalLabelledDAG()
	{
	    super();
	    branches = new Hashtable(11);
	}


    private
	PositionalLabelledDAG(Hashtable branches)
	{
	    super();
	    this.branches = branches;
	}


    public
	Subsumeable valueAtBranch(Object label)
	{
	    // A direct lookup that does not descend into nested DAGs; a missing label gives null.
	    Position position = (Position)branches.get(label);
	    return position == null ? null : position.getValue();
	}


    public
	Subsumeable valueAtPath(Path path)
	{
	    // null when a label along the path is missing or a non-DAG value is met before the path
	    // ends.
	    Position position = positionAtPath(path);
	    return position == null ? null : position.getValue();
	}


    public
	boolean hasBranch(Object label)
	{
	    return branches.containsKey(label);
	}


    public
	Enumeration branches()
	{
	    return branches.keys();
	}


    public
	AssocEnumeration branchesWithValues()
	{
	    return new BranchValueEnumeration(branches.associations());
	}


    public
	Unifiable putAtBranch(Object label, Unifiable value)
	{
	    // An existing Position keeps its identity, so the new value is seen through every path
	    // joined to it; only a new label gets a fresh Position, and then null is returned.
	    Position position = (Position)branches.get(label);
	    if (position != null)
	    {
		Unifiable oldValue = position.getValue();
		position.setValue(value);
		return oldValue;
	    }
	    else
		branches.put(label, new Position(value));
	    return null;
	}
	

    public
	Position createBranch(Object label)
	{
	    // Returns the stored Position as it is, possibly redirected, or a new one holding a fresh
	    // Bottom.
	    Position dst = (Position)branches.get(label);
	    if (dst == null)
	    {
		dst = new Position();
		branches.put(label, dst);
	    }
	    return dst;
	}


    public
	Unifiable putAtPath(Path path, Unifiable value)
	{
	    // Example: on an empty DAG, path a.b makes a nested DAG under a and a new Position under
	    // b, stores value there and returns the Bottom that Position started with.
	    Position position = createPath(path);
	    Unifiable oldValue = position.getValue();
	    position.setValue(value);
	    return oldValue;
	}


    public
	Position createPath(Path path)
	{
	    return findPath(path, true);
	}


    public
	Position createJointPaths(Path dst, Path src)
	{
	    return createJointPaths(dst, src, new Hashtable());
	}


    private
	Position createJointPaths(Path dPath, Path sPath, Hashtable coref)
	{
	    // Both paths exist before the comparison, and each end is resolved so the test and the
	    // join act on the real Positions.
	    Position dPos = createPath(dPath).realPosition();
	    Position sPos = createPath(sPath).realPosition();
	    Unifiable dVal = dPos.getValue();
	    Unifiable sVal = sPos.getValue();
	    Unifiable docked;
	    // The more specific value is kept: if dVal subsumes sVal the joint value is sVal,
	    // otherwise sVal must subsume dVal and dVal is kept.
	    if (dVal.subsumes(sVal))
		docked = sVal;
	    else
	    {
		if (!sVal.subsumes(dVal))
		    throw
			new
			InvalidPathException
			(
			    "The value at the end of at least one path must"
			    + " subsume the other:\n"
			    + dPath + "\n" + sPath
			);
		docked = dVal;
	    }
	    // Paths that already end at one position are joined as they are.
	    if (sPos != dPos)
		sPos.redirectTo(dPos);
	    // dPos is already resolved, so writing the field directly equals setValue, and after the
	    // redirect both paths read docked.
	    dPos.value = docked;
	    return dPos;
	}


    public
	Position positionAtPath(Path path)
	{
	    return findPath(path, false);
	}


    private
	Position findPath(Path path, boolean create)
	{
	    PositionalLabelledDAG constituent = this;
	    Position position;
	    while
	    (
		(position = (Position)constituent.branches.get(path.head()))
		!= null
	    )
	    {
		Path restOfPath = path.tail();
		// Each step resolves redirects, so the walk follows whatever Position a joined branch now
		// points to.
		position = position.realPosition();
		Unifiable value = position.value;
		if (restOfPath.isEmpty())
		    return position;
		try
		{
		    // A non-DAG value mid-path ends the walk with path still starting at that label, so
		    // makePath replaces that Position.
		    constituent = (PositionalLabelledDAG)value;
		    path = restOfPath;
		}
		catch (ClassCastException exception)
		    { break; }
	    }
	    // position is null after a missing label, or the Position of the non-DAG value, whose
	    // value makePath drops by redirecting it.
	    return create ? constituent.makePath(path, position) : null;
	}


    private
	Position makePath(Path path, Position dstPosition)
	{
	    // Example: path a.b.c makes D1 under a, D2 under b in D1 and a Bottom Position under c in
	    // D2, returning the last.
	    PositionalLabelledDAG constituent = this;
	    PositionalLabelledDAG srcConstituent = null;
	    boolean atEnd;
	    do
	    {
		Object label = path.head();
		path = path.tail();
		Position srcPosition;
		if (atEnd = path.isEmpty())
		    srcPosition = new Position();
		else
		{
		    srcConstituent = new PositionalLabelledDAG();
		    srcPosition = new Position(srcConstituent);
		}
		// an existing position that is replaced gets redirected to the new one
		if (dstPosition != null)
		{
		    // Only the first new Position takes over the replaced one, so other paths that shared
		    // the old Position now reach the new structure.
		    dstPosition.redirectTo(srcPosition);
		    dstPosition = null;
		}
		constituent.branches.put
		(
		    label,
		    srcPosition
		);
		if (atEnd)
		    return srcPosition;
		constituent = srcConstituent;
	    }
	    while (true);
	}


    public
	Unifiable unification(Unifiable other)
	{
	    // The cast picks the private LabelledDAG overload with a fresh table; other types are
	    // asked to unify with this DAG instead.
	    try
		{ return unifyWith((LabelledDAG)other); }
	    catch (ClassCastException unknownImplementation)
		{ return other.unifyWith(this); }
	}


    public
	Unifiable unifyAtBranch(Object label, Unifiable value)
	{
	    // A one-branch DAG carries the value so full DAG unification is reused; the result is a
	    // new DAG, or null on a clash.
	    PositionalLabelledDAG tmp = new PositionalLabelledDAG();
	    tmp.branches.put(label, new Position(value));
	    return unifyWith((LabelledDAG)tmp);
	}


    public
	Unifiable unifyAtPath(Path path, Unifiable value)
	{
	    PositionalLabelledDAG tmp = new PositionalLabelledDAG();
	    tmp.putAtPath(path, value);
	    return unifyWith((LabelledDAG)tmp);
	}


    public
	Unifiable unifyWith(Unifiable other)
	{
	    LabelledDAG constituent;
	    // null is the failure result of unification for values that are not LabelledDAGs.
	    try
		{ constituent = (LabelledDAG) other; }
	    catch (ClassCastException nonConstituent)
		{ return null; }
	    return unifyWith(constituent);
	}


    private
	PositionalLabelledDAG unifyWith(LabelledDAG other)
	{
	    return unifyWith(other, new CoreferenceTable());
	}


    private
	PositionalLabelledDAG unifyWith
	(LabelledDAG other, CoreferenceTable coref)
	{
	    // Example: if this shares Position P with value v under a and b and other has a: w, the
	    // first loop makes Pn for v, merges other's copy of w into it and puts a to Pn; the second
	    // loop finds v in the table and puts b to the same Pn, now holding the unified value.
	    PositionalLabelledDAG constituent =
		new PositionalLabelledDAG();
	    Hashtable dstBranches = constituent.branches;
	    Hashtable srcBranches = branches;
	    boolean otherKnown;
	    AssocEnumeration labeledValues;
	    // For a PositionalLabelledDAG the raw table is read and each Position resolved here; other
	    // implementations give resolved values.
	    if (otherKnown = other instanceof PositionalLabelledDAG)
		labeledValues = 
		    ((PositionalLabelledDAG)other).branches.associations();
	    else 
		labeledValues = other.branchesWithValues();
	    while (labeledValues.hasMoreElements())
	    {
		Association labeledValue = labeledValues.nextAssociation();
		Object label = labeledValue.getKey();
		Object value;
		if (otherKnown)
		{
		    value =
			coref.lookUp(((Position)labeledValue.getValue()).
						   getValue());
		}
		else
		    value = coref.lookUp(labeledValue.getValue());
		Position dstPosition = (Position)srcBranches.get(label);
		if (dstPosition == null)
		    dstBranches.put(label, value);
		else
		{
		    dstPosition =	(Position)	
			coref.lookUp(dstPosition.getValue());
		    if (!dstPosition.merge((Position) value, coref))
			return null;
		    dstBranches.put(label, dstPosition);
		}
	    }
	    labeledValues = srcBranches.associations();
	    while (labeledValues.hasMoreElements())
	    {
		Association labeledValue = labeledValues.nextAssociation();
		Object label = labeledValue.getKey();
		// This loop runs after the merges, so lookUp here can return Positions already merged
		// above.
		if (!other.hasBranch(label))
		    dstBranches.put(label,
					  coref.lookUp
					  (((Position)labeledValue.getValue()).
					   getValue()));
	    }
	    return constituent;
	}


    public
	boolean subsumes(Subsumeable other)
	{
	    // A value that is not a LabelledDAG is never subsumed.
	    LabelledDAG otherTree;
	    try
		{ otherTree = (LabelledDAG) other; }
	    catch (ClassCastException nonConstituent)
		{ return false; }
	    return subsumes(otherTree);
	}


    /**
     * False as soon as other lacks one of this DAG's labels or this DAG's value there does not
     * subsume other's; extra labels in other are ignored.
     */
    private
	boolean subsumes(LabelledDAG other)
	{
	    AssocEnumeration labeledValues =
		branches.associations();
	    while (labeledValues.hasMoreElements())
	    {
		Association labeledValue = labeledValues.nextAssociation();
		Subsumeable value =
		    other.valueAtBranch(labeledValue.getKey());
		if
		(
		    value == null
		    || !((Position)labeledValue.getValue()).getValue().
				       subsumes(value)
		)
		    return false;
	    }
	    return true;
	}


    public
	Subsumeable makeBottom()
	{
	    return
		new Bottom(PositionalLabelledDAG.class);
	}


    public
	Object clone()
	{
	    return clone(new CoreferenceTable());
	}


    private
	PositionalLabelledDAG clone(CoreferenceTable coref)
	{
	    // One table serves the whole copy, so a value reached by two labels, at any depth, is
	    // copied once and both labels share its new Position; non-DAG values are kept as the same
	    // object.
	    PositionalLabelledDAG newConstituent =
		new PositionalLabelledDAG();
	    Hashtable newBranches = newConstituent.branches;
	    AssocEnumeration labeledValues =
		branches.associations();
	    while (labeledValues.hasMoreElements())
	    {
		Association labeledValue = labeledValues.nextAssociation();
		newBranches.put
		(
		    labeledValue.getKey(),
		    coref.lookUp(((Position)labeledValue.getValue()).
				 getValue())
		);
	    }
	    return newConstituent;
	}


    public
	Representation buildRepresentation(RepresentationContext context)
	{
	    // Renders as [label:value, ...] in table order, each value drawn through its resolved
	    // Position.
	    ListRepresentation representations =
		new VectorRepresentation(',', branches.size());
	    AssocEnumeration labeledValues =
		branches.associations();
	    while (labeledValues.hasMoreElements())
	    {
		Association labeledValue = labeledValues.nextAssociation();
		representations.add
		(
		    new PairRepresentation
		    (
			context.representationOf(labeledValue.getKey()),
			":",
			((Position)labeledValue.getValue()).
			realPosition().representation(context)
		    )
		);
	    }
	    return new BracketedRepresentation('[', representations, ']');
	}


    public
	RepresentationContext makeDefaultContext()
	{
	    return new CoreferenceContext();
	}


    /**
     * Label to Position; a stored Position may be redirected, so reads resolve it first.
     */
    Hashtable branches;


    public final static
	class Position
	    extends	HasRepresentation
	    implements	HasAtomicRepresentation
    {
	
	private
	    Position()
	    {
		this(new Bottom());
	    }


	private
	    Position(Unifiable value)
	    {
		super();
		this.value = value;
	    }

	
	public	
	    Unifiable getValue()
	    {
		// Reads and writes go to the end of the redirection chain.
		return realPosition().value;
	    }


	public
	    void setValue(Unifiable value)
	    {
		realPosition().value = value;
	    }


	public
	    boolean equals(Object maybePosition)
	    {
		// Equal when both resolve to one real Position, and hashCode uses that Position's
		// identity, so joined Positions act as one key; a later redirect changes both results.
		try
		    { return realPosition() == ((Position)maybePosition).realPosition(); }
		catch (ClassCastException nonPosition)
		    { return false; }
	    }


	public
	    int hashCode()
	    {
		return System.identityHashCode(realPosition());
	    }


	private
	    void redirectTo(Position realPosition)
	    {
		// Every link of this Position's own chain is pointed at the target and has its value
		// cleared, so no stale value stays behind. The target must not be this Position or lie on
		// its chain, or a link would point at itself and realPosition would loop forever.
		Position positionToRedirect = this;
		Position redirection;
		do
		{
		    redirection = positionToRedirect.replacementPosition;
		    positionToRedirect.replacementPosition = realPosition;
		    positionToRedirect.value = null;
		    if (redirection == null)
			return;
		    positionToRedirect = redirection;
		}
		while (true);
	    }


	// follows the redirections and shortens the chain to point directly at the end
	private
	    Position realPosition()
	    {
		Position position = this;
		Position redirect;
		while ( (redirect = position.replacementPosition) != null)
		    position = redirect;
		// Only this link is shortened; Positions passed on the way keep their links.
		if (position != this)
		    replacementPosition = position;
		return position;
	    }


	private
	    boolean merge(Position other, CoreferenceTable coref)
	    {
		Position dstPosition = realPosition();
		Position srcPosition = other.realPosition();
		// Ends that are already one Position need no unifying.
		if (dstPosition == srcPosition)
		    return true;
		Unifiable dstValue = dstPosition.value;
		Unifiable srcValue = srcPosition.value;
		Unifiable docked;
		// Nested DAGs are unified with the same table so sharing stays consistent across levels; a
		// PositionalLabelledDAG is tried on either side, and other pairs use the value's own
		// unification.
		if
		(
		    dstValue instanceof PositionalLabelledDAG
		    && srcValue instanceof LabelledDAG
		)
		{
		    docked =
			((PositionalLabelledDAG)dstValue).
			unifyWith
			(
			    (LabelledDAG)srcValue,
			    coref
			);
		}
		else if
		(
		    srcValue instanceof PositionalLabelledDAG
		    && dstValue instanceof LabelledDAG
		)
		{
		    docked =
			((PositionalLabelledDAG)srcValue).
			unifyWith
			(
			    (LabelledDAG)dstValue,
			    coref
			);
		}
		else
		    docked = dstValue.unification(srcValue);
		if (docked == null)
		    return false;
		dstPosition.value = docked;
		// The source now reads through dst, and the table maps the merged value to dst so later
		// lookUps of it reuse this Position.
		srcPosition.redirectTo(dstPosition);
		coref.put
		(
		    docked,
		    dstPosition
		);
		return true;
	    }


	/**
	 * Meaningful only at a chain's end; redirectTo sets it to null.
	 */
	private Unifiable	value;

	private Position	replacementPosition;

	public RepresentationContext
	    makeDefaultContext(
		)
	{
	    return new CoreferenceContext();
	}
	
	public Representation
	    buildRepresentation(
		RepresentationContext context
		)
	{
	    return
		context.
		representationOf(realPosition().value);
	}
      
    }
    
    /**
     * Gives each value met during one clone or unification a single new Position.
     */
    private static
	class CoreferenceTable
	    extends
	    HasRepresentation
    {
	public Object
	    lookUp(
		Object value
		)
	{
	    Object newValue;
	    // A value seen before gets the same Position, which is how sharing carries over.
	    if ((newValue = coref.get(value)) != null)
		return newValue;
	    else
	    {
		// Nested DAGs are cloned with this same table; other values stay the same object.
		newValue =
		    value instanceof PositionalLabelledDAG ?
		    (Object)((PositionalLabelledDAG)value).clone(this)
		    : value;
		Position position =
		    new Position((Unifiable)newValue);
		// Both the original and its copy are keys, so reaching either later finds this Position.
		coref.put(value, position);
		coref.put(newValue, position);
		return position;
	    }
	}

	public void
	    put(
		Object value,
		Position position
		)
	{
	    coref.put(value, position);
	}

	public Representation
	    buildRepresentation(
		RepresentationContext context
		)
	{
	    ListRepresentation
		representations =
		new ListRepresentation(',', coref.size());
	    AssocEnumeration coreferences = coref.associations();
	    while (coreferences.hasMoreElements())
	    {
		Association coreference = coreferences.nextAssociation();
		representations.add(new PairRepresentation(context.
							   representationOf(coreference.
									    getKey()),
							   "->",
							   context.
							   representationOf(coreference.
									    getValue())));
	    }
	    return representations;
	}

	Hashtable coref;

	CoreferenceTable()
	{
	    coref = new Hashtable(true);
	}
    }

    /**
     * Wraps each association so callers of branchesWithValues see resolved values, not Positions.
     */
    private static final
	class BranchValueEnumeration
	implements
	    AssocEnumeration
    {
	public boolean
	    hasMoreElements() {
		return enumeration.hasMoreElements();
	    }

	
	public Object
	    nextElement() {
		return nextAssociation();
	    }

	
	public Association
	    nextAssociation(
		)
	{
	    return new BranchValuePair(enumeration.nextAssociation());
	}


	AssocEnumeration enumeration;


	BranchValueEnumeration(
	    AssocEnumeration enumeration
	    )
	{
	    super();
	    this.enumeration = enumeration;
	}
    }

      
  private static final
  class BranchValuePair
      implements
      Association
  {
      public Object
	  getKey() {
	  return pair.getKey();
      }

      

      public Object
	  getValue() {
	  // Resolved at read time, so joins made after the enumeration began are reflected.
	  return ((Position)pair.getValue()).getValue();
      }
      
      

      Association pair;
      
      

      BranchValuePair(
	  Association pair
	  )
      {
	  super();
	  this.pair = pair;
      }
  }
      
  private static
  class Context extends CoreferenceContext {
      //empty
  }      
      
}
