/*
 * Constant pool entry for a long or double, kept as separate undecoded high and low halves.
 */
package com.lorlenix.java.classreader;

public class ConstantLongDoubleInfo implements ConstantPoolElement{
    public int tag;
    public long high_bytes;
    public long low_bytes;
    public String toString(){
        return ("long/double= "+high_bytes+" "+low_bytes);
    }
}
