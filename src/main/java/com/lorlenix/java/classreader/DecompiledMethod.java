package com.lorlenix.java.classreader;

/**
 * Class description:
 *
 * Object represents decompiled method data.
 */

class DecompiledMethod{
    String catchstr;
    String methstr;
    int max_stack;
    int max_locals;

    public DecompiledMethod(String catchn, String mstr){
        catchstr=catchn;
        methstr=mstr;
        // -1 marks max_stack and max_locals as not yet known.
        max_stack=-1;
        max_locals=-1;
    }
}
