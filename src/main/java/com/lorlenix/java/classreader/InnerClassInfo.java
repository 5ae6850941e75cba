package com.lorlenix.java.classreader;

/**
 * One InnerClasses entry: three constant-pool indexes plus the inner class's access flags.
 */
class InnerClassInfo {
	/* 
	  int u2 inner_class_info_index 
	  int u2 outer_class_info_index 
	  int u2 inner_name_index 
	  int u2 inner_class_access_flags 
	*/
	int inner_class_info_index; 
	int outer_class_info_index;
	int inner_name_index;
	int inner_class_access_flags = 0;

	InnerClassInfo() {
		this.inner_name_index = this.outer_class_info_index = this.inner_class_info_index = 0;
	}	
}
