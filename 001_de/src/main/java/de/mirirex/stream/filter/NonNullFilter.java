/*
 * Rejects null and accepts any other element.
 */
package de.mirirex.stream.filter;

import de.mirirex.stream.Filter;

public class NonNullFilter implements Filter {
    public boolean accept(Object obj) {
        return obj != null;
    }
}
