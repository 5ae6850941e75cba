/*
 * Holds a class file's LineNumberTable attribute: pairs of start_pc and line_number, counted by
 * line_number_table_length.
 */
package com.lorlenix.java.classreader;

public class LineNumberTableAttribute implements Attribute {
	/* 
	 u2 attribute_name_index;   
	 u4 attribute_length;
	 u2 line_number_table_length;

	 [u2 start_pc
	  u2 line_number]
	*/
	
	public static class line_number_tbl {
		int start_pc;
		int line_number;

		public int getStartPC() {
			return this.start_pc;
		}

		public int getLineNumber() {
			return this.line_number;
		}
	};

	int attribute_name_index; 
	/**
	 * A long holds the full unsigned u4 length range.
	 */
	long attribute_length; 
	int line_number_table_length;
	public line_number_tbl[] line_number_table = null;
    
	LineNumberTableAttribute() {
		this.line_number_table_length = this.attribute_name_index = 0;
	}

	public int getLineNumberTableLength() { return line_number_table_length; }
	
}
