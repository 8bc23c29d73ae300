/*
 * Singly linked list with head and tail references, so appending and removing at the front each
 * take constant time. Its enumerations walk from the head and can also unlink the item they would
 * return next; removeAt uses this and keeps head and tail consistent. Front removal and
 * firstElement synchronize on the list, but append and length do not.
 */
package de.mirirex.util;

import de.mirirex.stream.FiniteEnumeration;

import java.util.NoSuchElementException;

public class SList {

    /**
     * a list with a single element is represented by head = tail = element;
     * empty lists have neither head nor tail.
     */
    SListItem head;
    SListItem tail;
    
    public SList() {
    }    
        
    /**
     * Returns its argument unchanged; an empty list gets the item as both head and tail, otherwise
     * it is linked after tail.
     */
    public Object append(Object o) {
        SListItem item = new SListItem(o);
        if (head == null) {
            head = tail = item;
        }
        else {
            tail.next = item;
            tail = item;
        }
        return o;
    }
        
    /**
     * Throws EmptyContainerException through firstElement when empty; clearing tail after the last
     * item goes keeps the empty-list rule.
     */
    public final synchronized Object removeAtFront() {
        Object e = firstElement();
        head = head.next;
        if (head == null) {
            tail = null;
        }
        return e;
    }

    /**
     * Only this class's enumerations can remove; any other FiniteEnumeration fails the cast and
     * becomes an IllegalArgumentException.
     */
    public final synchronized Object removeAt(FiniteEnumeration pos) {
        try {
            return ((SListEnumeration) pos).removeElement(this);
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException
                ("arg position does not refer to this list");
        }
    }

    public final synchronized Object firstElement() {
        if (head == null) throw new EmptyContainerException();
        return head.element;
    }
    
    public boolean isEmpty() {
        return (head == null);
    }
    
    public FiniteEnumeration elements() {
        return new SListEnumeration();
    }

    /**
     * linear algorithm
     */
    public int length() {
        int len = 0;
        SListItem item = head;
        while (item != null) {
            len += 1;
            item = item.next;
        }
        return len;
    }
    
    static class SListItem {
        SListItem(Object o) {
            element = o;
        }
        Object element;
        SListItem next;
    }


    final class SListEnumeration implements FiniteEnumeration {
        
        SListEnumeration() {
            last = null;
            pos = head;
        }
        
        /**
         * last is the item most recently returned (null before the first one), and pos is the next
         * to return.
         */
        SListItem last;
        SListItem pos;
        /**
         * -1 means the length has not been counted yet; length() counts the items from pos, the
         * ones not yet returned, on first call.
         */
        int length = -1;
        
        public final int length() {
            if (length < 0) {
                length = 0;
                for (SListItem item = pos; item != null; item = item.next) {
                    length += 1;
                }
            }
            return length;
        }
        
        public final synchronized Object nextElement() {
            if (pos == null) throw new NoSuchElementException();
            SListItem item = pos;
            last = pos;
            pos = pos.next;
            // The cached length shrinks only once it has been counted, so -1 keeps meaning not
            // counted.
            if (length > 0) length -= 1;
            return item.element;
        }

        public final boolean hasMoreElements() {
            return pos != null;
        }

        /**
         * Unlinks pos, the item that would come next, and moves pos past it; e.g. in a, b, c after
         * returning a, b is removed and pos becomes c.
         */
        Object removeElement(SList list) {
            if (SList.this != list) {
                throw new IllegalArgumentException
                    ("arg position does not refer to this list");
            }
            if (pos == null) {
                throw new IllegalArgumentException
                    ("position past end of list");
            }
            // The removed item is one not yet returned, so fewer are left.
            if (length > 0) length -= 1;
            // Nothing returned yet, so pos is the head; removeAtFront updates head and tail, and
            // pos follows the new head.
            if (last == null) {
                 Object element = removeAtFront();
                 pos = head;
                 return element;
            }
            SListItem item = pos;
            pos = last.next = item.next;
            // keep tail valid when the last item is removed
            if (item == tail) {
                tail = last;
            }
            return item.element;
        }
        
    }

}
