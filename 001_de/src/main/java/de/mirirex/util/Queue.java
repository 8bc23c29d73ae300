/*
 * FIFO queue: push adds at the tail, while pop and peek take the head.
 */
package de.mirirex.util;

public class Queue extends SList {

    final public Object push(Object o) {
        return append(o);
    }
    
    final public Object pop() {
        return removeAtFront();
    }
    
    final public Object peek() {
        return firstElement();
    }

}
