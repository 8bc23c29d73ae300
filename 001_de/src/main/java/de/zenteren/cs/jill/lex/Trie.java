/*
 * Compressed trie mapping String keys to values. Every edge keeps a whole key in surface and
 * covers its characters from the owning node's start up to the edge's end, so no substrings are
 * made. Each node keeps its edges sorted by the character at its start, which lets matchFirstChar
 * binary-search them. match walks this structure for get, put and prefixes, and put then splits an
 * edge or adds one where the walk stopped.
 */
package de.zenteren.cs.jill.lex;

import de.mirirex.util.Comparator;
import de.mirirex.util.NotImplementedException;
import de.mirirex.util.SortableVector;

import java.util.Enumeration;
import java.util.Vector;

public class Trie extends PrefixDictionary
{
    public Trie()
    {
        root = new TrieNode();
    }

    public synchronized Object put(String key, Object value)
    {
        // Example with only "abc" stored: put("ab") stops at pos 2 inside that edge, splits it
        // there and stores the value on the shortened edge; put("abd") splits likewise and then
        // adds an "abd" edge beside the "abc" remainder.
        MatchResult mr = match(key, true);

        TrieEdge cur = mr.edge;
        int keyLen = key.length();
        // Nothing matched even the first character at the root, so the key gets a fresh edge
        // there.
        if (cur == null) {
            cur = root.addNewEdge(key, keyLen);
        }
        else {
            if (mr.pos < cur.end) {
                cur.split(mr.pos);

                if (mr.index >= keyLen) {
                    Object old = cur.value;
                    cur.value = value;
                    return old;
                }
            }

            if (mr.index < keyLen) {
                // A leaf edge that is fully matched gets a child node starting where the edge
                // ends.
                if (cur.child == null) {
                    cur.child = new TrieNode();
                    cur.child.start = cur.end;
                }
                cur = cur.child.addNewEdge(key, keyLen);
            }
        }

        // A new edge holds no value yet, so null is returned for a new key.
        Object old = cur.value;
        cur.value = value;
        return old;
    }

    public Enumeration prefixes(String prefix)
    {
        // Example with "a", "ab" and "abc" stored: prefixes("abd") yields the values of "a" and
        // "ab", since only fully matched edges with a value contribute.
        MatchResult mr = match(prefix, false);
        return mr.hits;
    }

    public Object get(String key)
    {
        MatchResult mr = match(key, true);
        return mr.single;
    }

    protected MatchResult match(String key, boolean exact)
    {
        Vector hits = exact ? null : new Vector();

        TrieNode cur = root;
        TrieEdge edge = null;
        int pos = 0; 
        int keyIdx = 0;

        // Each round picks the edge by its first character and then compares the rest; pos follows
        // keyIdx as the offset into the edge's surface.
        while (cur != null && keyIdx < key.length()) {
            TrieEdge nextEdge = cur.matchFirstChar(key.charAt(keyIdx));
            if (nextEdge == null) {
                break;
            }
            else {
                ++keyIdx;
                pos = cur.start + 1;

                while (pos < nextEdge.end) {
                    if (keyIdx >= key.length() || 
                            nextEdge.surface.charAt(pos) != key.charAt(keyIdx))
                        break;
                    ++pos;
                    ++keyIdx;
                }

                edge = nextEdge;
                // Stopping inside an edge ends the walk; the edge is still reported so put can
                // split it.
                if (pos != nextEdge.end) {
                    break;
                }
                else {
                    cur = nextEdge.child;
                }

                if (!exact && nextEdge.value != null) {
                    hits.addElement(nextEdge.value);
                }
            }
        }

        MatchResult mr = new MatchResult();
        mr.edge = edge;
        mr.pos = pos;
        mr.index = keyIdx;

        // Exact mode yields a value only when the whole key ends where an edge ends; a value met
        // on the way belongs to a shorter key. An empty key gives null.
        if (exact)
            mr.single = keyIdx == key.length() && edge != null && pos == edge.end ? edge.value : null;
        else
            mr.hits = hits.elements();

        return mr;
    }

    public Object remove(String key)
    {
        throw new de.mirirex.util.NotImplementedException();
    }
 
    public boolean isEmpty()
    {
        return root.isEmpty();
    }

    public int size()
    {
        throw new de.mirirex.util.NotImplementedException();
    }

    public Enumeration keys()
    {
        throw new de.mirirex.util.NotImplementedException();
    }

    public Enumeration elements() 
    {
        throw new de.mirirex.util.NotImplementedException();
    }

    TrieNode root;

    /**
     * Where a walk stopped: edge is the last edge entered, pos the offset reached in its surface,
     * and index the count of key characters matched; hits or single carry the answer for the mode
     * used.
     */
    static class MatchResult
    {
        TrieEdge edge;
        int pos;
        int index;

        Enumeration hits;
        Object single;
    }

    /**
     * Sorted edge list of one node; start is the key offset whose character orders and selects its
     * edges.
     */
    private static final class TrieNode
        extends SortableVector
    {
        TrieNode()
        {
            super(1, 2);
        }

        public synchronized void insert(TrieEdge edge)
        {
            // The comparator reads this node's offset, so it must be set before sorting.
            comp.start = start;
            addElementAndSort(edge, comp);
        }

        public TrieEdge addNewEdge(String key, int keyEnd)
        {
            TrieEdge newEdge = new TrieEdge();
            newEdge.surface = key;
            // Offsets are kept as bytes, so they hold values up to 127.
            newEdge.end = (byte)keyEnd;
            insert(newEdge);
            return newEdge;
        }

        /**
         * Binary search over the sorted edges by their character at start; returns null when no
         * edge begins with c.
         */
        public TrieEdge matchFirstChar(char c)
        {
            int low = 0;
            int high = elementCount - 1;
            byte st = start;
            char cursym = 0;
            while (low <= high) {
                int mid = (low + high) / 2;
                TrieEdge edge = (TrieEdge)elementData[mid];
                cursym = edge.surface.charAt(st);
                if (cursym == c) {
                    return edge;
                }
                else if (c > cursym) {
                    low = mid + 1;
                }
                else {
                    high = mid - 1;
                }
            }
            return null;
        }

        byte start;
        private final FirstCharComparator comp = new FirstCharComparator();

        private static class FirstCharComparator extends de.mirirex.util.Comparator
        {
            public final boolean isLessThan(Object e1, Object e2)
            {
                char c1 = ((TrieEdge)e1).surface.charAt(start);
                char c2 = ((TrieEdge)e2).surface.charAt(start);
                return c1 < c2;
            }

            public final boolean isEqualTo(Object e1, Object e2)
            {
                char c1 = ((TrieEdge)e1).surface.charAt(start);
                char c2 = ((TrieEdge)e2).surface.charAt(start);
                return c1 == c2;
            }

            public final int compare(Object e1, Object e2)
            {
                char c1 = ((TrieEdge)e1).surface.charAt(start);
                char c2 = ((TrieEdge)e2).surface.charAt(start);
                return c1 < c2 ? -1 : (c1 == c2 ? 0 : 1);
            }

            int start;
        }
    }

    private static final class TrieEdge
    {
        /**
         * Advances while both the edge and the key have characters left, returning the first
         * mismatching position, or end once either bound stops the loop.
         */
        int match(String key, int startPos, int index)
        {

            int pos = startPos;
            while (pos < end && index < key.length()) {
                if (surface.charAt(index) != key.charAt(index))
                    return pos;
                ++pos;
                ++index;
            }

            return end;
        }

        /**
         * Cuts this edge at idx. A new child node starting at idx holds one edge with the old
         * surface, end, value and child, and this edge keeps only the part before idx with no
         * value.
         */
        void split(int idx)
        {
            TrieNode n = new TrieNode();
            n.start = (byte)idx;

            TrieEdge end = new TrieEdge();
            end.child = child;
            end.surface = surface;
            end.value = value;
            end.end = this.end;

            child = n;
            this.end = (byte)idx;
            value = null;

            n.insert(end);
        }

        TrieNode child;
        String surface;
        byte end;
        Object value;
    }
}
