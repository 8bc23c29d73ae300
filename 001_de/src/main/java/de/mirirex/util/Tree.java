package de.mirirex.util;

import de.mirirex.stream.FiniteEnumeration;

import java.util.NoSuchElementException;

/**
 * Tree interface.
 * a tree is generally defined as a connected, acyclic graph.
 */
public interface Tree {

  /**
   * Besides a replacement tree, action may return one of the constants below. Each is a separate
   * instance, so callers tell them apart by identity.
   */
  abstract class WalkAction {
    /**
     * action to execute on a tree. the function should return a tree which
     * takes the place of the tree it is acting on.
     * If a tree should not be changed return the tree itself.
     * to remove any circumstanding tree return these result constants
     * if one of these constants is returned, the current tree will be
     * dropped and the corresponding action taken. 
     */
    public abstract Tree action(Tree t);

    /**
     * does not succeed
     * @see #action(Tree)
     */
    public final static Tree ABORT = new TreeConstant();

    /**
     * successful termination
     */
    public final static Tree CONTINUE = new TreeConstant();

    /**
     * does not succeed
     */
    public final static Tree FAIL = new TreeConstant();


    /**
     * Sentinel type for ABORT, CONTINUE and FAIL. Both Tree methods throw, so a sentinel can never
     * be walked or enumerated like a real node.
     */
    private static class TreeConstant implements Tree {
      TreeConstant() {
      }
      public Tree walk(WalkAction w) {
        throw new RuntimeException("cannot walk through special tree constant");
      }
      public FiniteEnumeration children() {
        throw new RuntimeException("special tree constant has no children");
      }
    }
      
  }
    
  /**
   * iteratively walks the tree and applies action to each node.
   * analogous to <em>mapcar</em> in LISP.
   * note: since the action may modify the tree, in order to assure a complete
   * walk, the tree returned by this function may differ from what has been
   * passed into the function it-self.
   * @return
   *   - null representing that the current tree should be removed
   *   - the current tree in which every node of the tree was replaced by 
   *     action.action(node).walk(action)
   * 
   * @see WalkAction#ABORT
   * @see WalkAction#CONTINUE
   * @see WalkAction#FAIL
   */
    public Tree walk(WalkAction action);

  /**
   * @return node's children tree
   * @see de.mirirex.stream.FiniteEnumeration
   */
    public FiniteEnumeration children();
    
  /**
   * Typed view of a tree's children; nextChild and hasMoreChildren mirror nextElement and
   * hasMoreElements.
   */
  public static interface ChildEnumeration 
      extends FiniteEnumeration 
  {
      /**
       * @return
       *   the next sub-tree
       * @throws NoSuchElementException
       *   if there are no more sub-trees
       */
      public Tree nextChild() throws NoSuchElementException;

      /**
       * @see #nextChild()
       */
      public boolean hasMoreChildren();
      
  }

  /**
   * Wraps any FiniteEnumeration. Elements are checked only when nextChild casts them, which throws
   * ClassCastException for a non-Tree.
   */
  final static class ChildEnumerationAdapter
      implements ChildEnumeration
  {
      
      FiniteEnumeration enum_;
      
      public ChildEnumerationAdapter(FiniteEnumeration enum_) {
          this.enum_ = enum_;
      }
      
      /**
       * Element and child methods read the same enumeration, so mixing them advances one shared
       * position.
       */
      public Object nextElement() {
          return enum_.nextElement();
      }

      public Tree nextChild() throws NoSuchElementException {
          return (Tree) enum_.nextElement();
      }
      
      public boolean hasMoreElements() {
          return enum_.hasMoreElements();
      }

      public boolean hasMoreChildren() {
          return enum_.hasMoreElements();
      }
      
      public int length() {
          return enum_.length();
      }
      
  }
  
}
