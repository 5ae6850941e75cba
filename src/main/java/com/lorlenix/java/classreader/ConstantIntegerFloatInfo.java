/*
 * Constant pool entry for an int or float, stored undecoded in bytes.
 */
package com.lorlenix.java.classreader;

public class ConstantIntegerFloatInfo implements ConstantPoolElement{
    public int tag;
    public long bytes;
    public String toString(){
        return ("float/int = "+bytes);
    }
}
