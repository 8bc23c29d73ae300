package de.mirirex.scheme.importer;

import de.mirirex.scheme.SchemeExpression;
import de.mirirex.util.Identifier;

/**
 * Ein Uebersetzer, der das angegebene Objekt anhand der impliziten Identifikatorklasse einer
 * Instanz des Zielnamensraums angibt.
 */
public class IdentifierTranslator extends LiteralTranslator
{
  /**
   * Konstruktor fuer den {@link IdentifierTranslator}.
   * 
   * @param namespace Namespace, in den der Ausdruck importiert werden soll.
   */
  public IdentifierTranslator(Class resultType, NameSpace namespace)
  {
    this(resultType, resultType, namespace);
  }

  /**
   * Konstruktor fuer den {@link IdentifierTranslator}.
   * 
   * @param resultType Klasse des Identifiers
   * @param genericType generische Klasse, spezialisiert den Wert spaeter.
   * @param namespace Namespace, in den der Ausdruck importiert werden soll.
   */
  public IdentifierTranslator(Class resultType, Class genericType,
      NameSpace namespace)
  {
    // The namespace's case mode is passed on, so identifiers are built the same way the namespace
    // folds its keys.
    super(resultType, genericType, namespace.doesIgnoreCase());

    this.namespace = namespace;
  }

  /**
   * Namespace, in den der Ausdruck importiert werden soll.
   */
  NameSpace namespace;

  /**
   * Uebersetzt einen Ausdruck in ein Objekt.
   */
  protected final Object translate(SchemeExpression expr, SchemeImporter parser)
      throws SchemeImporterException
  {
    // Identifikator
    Identifier identifier = convertSymbolToIdentifier(expr);

    Object symbol;

    // The lookup includes enclosing namespaces, so an existing binding anywhere in the chain is
    // reused.
    symbol = namespace.get(identifier);
    if (symbol != null)
    {
      // An existing binding of another type fails rather than creating a second object under the
      // same name.
      if (!resultType.isInstance(symbol))
      {
        throw new SchemeImporterException("type " + resultType.getName()
            + "required, but symbol already defined with conflicting type: "
            + symbol);
      }

      return symbol;
    }
    else
    {
      // Ansonsten legen wir eine neue Instanz an
      // Wir lassen den Konstruktor das Ersatzobjekt erzeugen
      symbol = super.createResult(new Object[]
      { identifier });

      // The new object is bound before returning, so later and self-referring uses of the name
      // find the same instance. The put cannot clash, because the lookup found nothing locally.
      try
      {
        // Neues Objekt sofort in den Namensraum stecken
        // (, damit selbstreferenzierende Ausdruecke (define)
        // funktionieren)
        namespace.put(identifier, symbol);
      }
      catch (NameSpaceException ex)
      {
        // Der Identifier war noch nicht belegt, daher darf put
        // nicht fehlschlagen.
        throw new InternalError(ex.toString());
      }
    }

    return symbol;
  }
}
