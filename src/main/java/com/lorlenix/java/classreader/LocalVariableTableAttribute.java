package com.lorlenix.java.classreader;

/**
 * LocalVariableTable attribute. Each entry gives name and signature indexes, a live range from
 * start_pc to start_pc+length, and a slot.
 */
class LocalVariableTableAttribute implements Attribute {
	/* 
	int u2 attribute_name_index 
	int u4 attribute_length 
	int u2 local_variable_table_length
	attribute_info local_variables [local_variable_table_length];	
	{ u2 start_pc; 
	  u2 length; 
	  u2 name_index; 
	  u2 signature_index; 
	  u2 slot; 
	} 
	*/
	int attribute_name_index; 
	int attribute_length; 
	int local_variable_table_length;
	
	local_variable_tbl[] local_variable_table;
	
	static class local_variable_tbl {
		int start_pc;
		int length;
		int name_index;
		int signature_index;
		int slot = 0;

		local_variable_tbl() {
			this.signature_index = this.name_index = this.length = this.start_pc = 0;
		}
	}
}
