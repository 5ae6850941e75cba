package com.lorlenix.java.classreader;

/**
 * SourceFile attribute. sourcefile_index points to the source file name in the constant pool.
 */
class SourceFileAttribute implements Attribute {
	/* 
	int u2 attribute_name_index 
	int u4 attribute_length 
	int u2 sourcefile_index
	*/
	int attribute_name_index; 
	int attribute_length; 
	int sourcefile_index = 0;

	SourceFileAttribute() {
		this.attribute_length = this.attribute_name_index = 0;
	}	
}
