package de.mirirex.scheme.importer;

import de.mirirex.stream.BoundedEnumeration;
import de.mirirex.util.Identifier;
import de.mirirex.visualization.HasRepresentation;
import de.mirirex.visualization.Representation;
import de.mirirex.visualization.RepresentationContext;
import de.mirirex.visualization.rep.BracketedRepresentation;
import de.mirirex.visualization.rep.ListRepresentation;
import de.mirirex.visualization.rep.PairRepresentation;

import java.util.Hashtable;

/**
 * Klasse fuer die Einordnung von Objekten in einen Namensraum.
 * Jedem Namen (Identifier) wird dabei ein Objekt zugeordnet, mit dem
 * er belegt ist.
 */
public class NameSpace extends HasRepresentation
{
  /**
   * Constructor for a new namespace.
   * @param parent name space delegated by <i>this</i>
   */  
  public NameSpace(NameSpace parent)
  {
    // A child namespace always takes its parent's case mode, which keeps keys folded the same way
    // along the chain. A null parent throws NullPointerException here.
    this(parent, parent.ignoreCase);
  }

  /**
   * Constructor for the top level namespace.
   * @param ignoreCase Ignoriere Gross-Kleinschreibung bei Bezeichnern. 
   */  
  public NameSpace(boolean ignoreCase)
  {
    // This is the top-level namespace with no parent. Pass IGNORE_CASE or CASE_SENSITIVE.
    this(null, ignoreCase);
  }
  
  private NameSpace(NameSpace parent, boolean ignoreCase)
  {
    this.parent = parent;
    this.ignoreCase = ignoreCase;
  }
  
  /**
   * Nesting NamesSpace
   */
  private NameSpace parent;
  
  /**
   * All Identifiers represent Java-Objects
   */
  private Hashtable identifiers = new Hashtable();
  
  /**
   * Case-Insentitive Identifiers
   */
  private boolean ignoreCase;

  /**
   * Gross-Kleinschreibung ignorieren.
   */
  public static final boolean IGNORE_CASE	= true;
  
  /**
   * Gross-Kleinschreibung beruecksichtigen.
   */
  public static final boolean CASE_SENSITIVE = false;
  
  /**
   * Binde ein Objekt an einen Namen im lokalen Namensraum.
   * @param object Objekt, das an den Namen gekoppelt werden soll.
   * @param identifier gewuenschter Name
   * @throws NameSpaceException  der <i>identifier</i> ist bereits
   *   im lokalen Namesspace vergeben.  
   */  
  public void put(Identifier identifier, Object object) throws NameSpaceException
  {
	  // Namen vorbereiten
	  String name = correctCase(identifier.toString());

	  // Namenskonflikt
	  if(getLocally0(name) != null)
	  {
		// Only the local scope is checked, so a name already bound in an enclosing namespace may
		// be shadowed here. Hashtable rejects a null object, so null can never be bound.
		throw new NameSpaceException("identifier already defined in local scope: " + identifier);
	  }
	
	  // Ansonsten im lokalen Namespace eintragen	  
	  identifiers.put(name, object);
  }

  /**
   * Suche ein Objekt im Namensraum.
   * @param identifier Name fuer das gewuenschte Objekt
   * @return Objekt, das an den Namen gekoppelt ist oder <code>null</code>, 
   * wenn kein Objekt gefunden wurde.
   */  
  public final Object get(Identifier identifier)
  {
    return get0(correctCase(identifier.toString()));
  }

  private final Object get0(String identifier)
  {
    Object result = getLocally0(identifier);
    // The local binding wins. Enclosing namespaces are searched only when nothing is bound here,
    // and a null result means the name is unbound.
    if(result == null && parent != null)
    {
      return parent.get0(identifier);
    }

    return result;	
  }
  
  /**
   * Suche ein Objekt im lokalen Namensraum.
   * @param identifier Name fuer das gewuenschte Objekt
   * @return Objekt, das an den Namen gekoppelt ist oder <code>null</code>, 
   * wenn kein Objekt gefunden wurde.
   */  
  public Object getLocally(Identifier identifier)
  {
    return getLocally0(correctCase(identifier.toString()));
  }
  
  private Object getLocally0(String identifier)
  {
    return identifiers.get(identifier);
  }
  
  /**
   * Suche ein Objekt im inhereitierten Namensraum.
   * @see NameSpace#parent
   * @param identifier Name fuer das gewuenschte Objekt
   * @return Objekt, das an den Namen gekoppelt ist oder <code>null</code>, 
   * wenn kein Objekt gefunden wurde.
   */  
  public final Object getInherited(Identifier identifier)
  {
    return getInherited0(correctCase(identifier.toString()));    
  } 
  
  private final Object getInherited0(String identifier)
  {
    // The local scope is skipped and the search starts in the parent. Without a parent the result
    // is null.
    if(parent != null)
    {
      return parent.get0(identifier);	
    }
    
    return null;
  }
  
  /**
   * Testet, ob Gross-Kleinschreibung ignoriert wird.
   */
  public boolean doesIgnoreCase()
  {
    return ignoreCase;
  }
  
  /**
   * Text korrekt fuer diesen Namespace.
   */
  private String correctCase(String str)
  {
    // When case is ignored, folding to lower case makes Foo and FOO the same key.
    return ignoreCase ? str.toLowerCase() : str; 
  }
  
  /**
   * Darstellung der Namen dieses Namensraums, vereinigt mit denen des
   * umgebenden Namensraums.
   */
  public Representation buildRepresentation(RepresentationContext context)
  {
		// Only this namespace's own names are listed in braces. Enclosing names come from the
		// parent's representation, joined with U.
		Representation l = new BracketedRepresentation(
								'{',
								new ListRepresentation(
										',', 
									    new BoundedEnumeration(identifiers.keys()),
									    context
										),
								'}');
		
		if(parent != null)
		{
			return new PairRepresentation(parent.representation(context), "U", l);
		}
		else
		{
			return l;
		}
  }
}
