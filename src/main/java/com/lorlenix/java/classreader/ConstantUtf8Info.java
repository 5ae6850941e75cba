/*
 * Constant pool text entry; ClassFileReader reads class names and descriptors from value.
 */
package com.lorlenix.java.classreader;

public class ConstantUtf8Info implements ConstantPoolElement{
    int tag;
    public String value;
    public String toString(){
        return ("UTF8 = "+value);
    }
}
