/*
 * Holds a method's Code attribute from the class file: bytecode bytes, stack and local limits, an
 * exception handler table and nested attributes. ClassFileReader finds it among a method's
 * attributes but looks at nothing in it beyond code_length.
 */
package com.lorlenix.java.classreader;

/**
 * Represents code element and corresponding attributes
 */

public class CodeAttribute implements Attribute{
    int attribute_name_index;
    int attribute_length;
    int max_stack;
    int max_locals;
    public int code_length;
    public byte[] code;
    public int exception_table_length;
    public exception_tbl[] exception_table;
    int attributes_count;
    public Attribute[] attributes;

    /**
     * Starts every count at zero and every array at null, so an attribute that has not been filled
     * in reads as empty code.
     */
    public CodeAttribute(){
        attribute_length=0;
        attribute_name_index=0;
        attributes_count=0;
        exception_table_length=0;
        code_length=0;
        max_locals=0;
        max_stack=0;
        code = null;
        exception_table = null;
        attributes = null;
    }

    public int getMaxStack(){
        return max_stack;
    }

    public int getMaxLocals(){
        return max_locals;
    }

    public int getAttributeCount(){
        return attributes_count;
    }

    /**
     * One handler row of the exception table; the constructor zeroes all four fields.
     */
    static public class exception_tbl {
        int start_pc;
        int end_pc;
        int handler_pc;
        public int catch_type;

        exception_tbl() {
            catch_type=0;
            handler_pc=0;
            end_pc=0;
            start_pc=0;
        }

        public int getStartPC() {
            return (start_pc);
        }

        public int getEndPC() {
            return (end_pc);
        }

        public int getHandlerPC(){
            return handler_pc;
        }
    }
}
