package de.mirirex.util;

/**
 * may be thrown whenever an empty container-object (like tables, arrays)
 * is accessed illegaly.
 */
public class EmptyContainerException extends RuntimeException {
}
