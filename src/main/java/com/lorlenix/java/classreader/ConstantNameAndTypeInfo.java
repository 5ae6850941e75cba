package com.lorlenix.java.classreader;

/**
 * ConstantNameAndTypeInfo is represented by class. This is used by classfile
 * parser implementation to keep the information about the constant pool objects.
 */

public class ConstantNameAndTypeInfo implements ConstantPoolElement{
    int tag;
    /**
     * Both point at Utf8 entries: the member name and its descriptor, e.g. "(I)V".
     */
    public int name_index;
    public int signature_index;
    public String toString(){
        return("name index"+name_index+" Sign= "+ signature_index);
    }
}
