package com.lorlenix.java.classreader;

/**
 * Exceptions attribute. exception_index_table stays null until it is assigned.
 */
public class ExceptionsAttribute implements Attribute {
	/* 
	int u2 attribute_name_index 
	int u4 attribute_length 
	int u2 number_of_exceptions 
	*/
	int attribute_name_index; 
	int attribute_length; 
	int number_of_exceptions;
	int[] exception_index_table = null;

	ExceptionsAttribute() {
		this.attribute_name_index = this.attribute_length = this.number_of_exceptions = 0;
	}	
}
