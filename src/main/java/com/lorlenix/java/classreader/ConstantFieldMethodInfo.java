/*
 * Constant pool entry that names a field or method through two pool indexes: its class and its
 * name-and-type entry.
 */
package com.lorlenix.java.classreader;

public class ConstantFieldMethodInfo implements ConstantPoolElement{
    int tag;
    public int class_index;
    public int name_and_type_index;
    public String toString(){
        return("Field/Meth - Class_Index = "+ class_index +" Name and Type = "
                    + name_and_type_index);
    }
}
