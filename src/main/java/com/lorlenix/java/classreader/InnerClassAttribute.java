package com.lorlenix.java.classreader;

/**
 * InnerClasses attribute. classes stays null until it is assigned.
 */
class InnerClassAttribute implements Attribute {
	/* 
	int u2 attribute_name_index 
	int u4 attribute_length 
	int u2 number_of_classes
	*/
	int attribute_name_index; 
	int attribute_length; 
	int number_of_classes = 0;
	InnerClassInfo[] classes;

	InnerClassAttribute() {
		this.attribute_length = this.attribute_name_index = 0;
	}	
}
