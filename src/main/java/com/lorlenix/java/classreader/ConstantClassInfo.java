package com.lorlenix.java.classreader;

/**
 * Class constant info is used by class file parser to get the information.
 * Class represents constant class info element of constant pool.
 */

public class ConstantClassInfo implements ConstantPoolElement{
    int tag;
    /**
     * Points at a Utf8 entry holding the slash-form class name, as makeClass casts it.
     */
    public int name_index;
    public String toString(){
        return("Class_Index = "+name_index);
    }
}
