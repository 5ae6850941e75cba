package com.lorlenix.java.classreader;

/**
 * Class description:
 *
 * ConstantUnicodeInfo is the constant pool object extension. This element 
 * is used by class file parser to get the information and create the
 * constant pool object.
 */

class ConstantUnicodeInfo implements ConstantPoolElement{
    int tag;
    /**
     * Unlike in ConstantUtf8Info, value is package-private, so only this package reads it.
     */
    String value;
    public String toString(){
        return ("Unicode = "+value);
    }
}
