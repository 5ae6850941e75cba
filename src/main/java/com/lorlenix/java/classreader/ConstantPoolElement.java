package com.lorlenix.java.classreader;

/**
 * Top level interface to constant object
 */
public interface ConstantPoolElement {
}
