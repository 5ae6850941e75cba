/*
 * Declares an interface, Attribute, that has no members.
 */
package com.lorlenix.java.classreader;

public interface Attribute {
}
