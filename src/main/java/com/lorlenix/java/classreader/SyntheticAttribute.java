package com.lorlenix.java.classreader;

/**
 * Synthetic attribute. It has no data beyond the name index and length, and the length is 0.
 */
class SyntheticAttribute implements Attribute {
	/* 
	int u2 attribute_name_index 
	int u4 attribute_length 
	*/
	int attribute_name_index; 
	int attribute_length = 0; 

	SyntheticAttribute() {
		this.attribute_length = this.attribute_name_index = 0;
	}	
}
