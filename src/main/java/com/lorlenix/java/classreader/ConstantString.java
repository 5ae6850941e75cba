/*
 * String constant pool entry; string_index points at another pool entry that holds the text.
 */
package com.lorlenix.java.classreader;

public class ConstantString implements ConstantPoolElement{
    public int tag;
    public int string_index;
    public String toString(){
        return ("String_Index = "+string_index);
    }
}
