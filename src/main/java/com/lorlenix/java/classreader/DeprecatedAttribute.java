/*
 * Marker attribute; its presence makes ClassFileReader flag the class, field or method as
 * deprecated.
 */
package com.lorlenix.java.classreader;

class DeprecatedAttribute implements Attribute{
    int attribute_name_index;
    int attribute_length=0;

    DeprecatedAttribute(){
        attribute_name_index=0;
    }
}
