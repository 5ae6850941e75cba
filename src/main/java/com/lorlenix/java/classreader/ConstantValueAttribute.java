package com.lorlenix.java.classreader;

/**
 * Class description:
 *
 * ConstantValueAttribute is attribute of series of field attributes under class file
 * format.
 * This represents constant value attribute of the fields
 */

public class ConstantValueAttribute implements Attribute{
    int attribute_name_index;
    int attribute_length;
    /**
     * 0 is never a valid pool index, since the class-file format leaves slot 0 unused.
     */
    public int constantvalue_index=0;

    ConstantValueAttribute(){
        attribute_length=0;
        attribute_name_index=0;
    }
}
