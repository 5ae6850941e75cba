/*
 * Holds the fixed header of one class-file field or method entry: access flags, the name and
 * signature constant-pool indices, the attribute count, and the parsed attributes. The values are
 * set one at a time through the setters or all together through setSpecifics, and read back as
 * ints.
 */
package com.lorlenix.java.classreader;

import com.lorlenix.java.ast.APTClassElement;

public class FieldMethodInfo {
	/*
	 u2 access_flags
	 u2 name_index
	 u2 signature_index
	 u2 attributes_count
	*/
   
	int access_flags;
	int name_index;
	int signature_index;
	int attributes_count;
	public Attribute[] attributes = null;
	//
	// the following variable is used to cache the APTClassElement 
	// when this FieldMethodInfo object is a field or a method
	APTClassElement clselm = null;
	
	public FieldMethodInfo() {
		this.attributes_count = this.signature_index = this.name_index = 0;
	}

	/**
	 * The short is sign-extended into the int, so a flag word with its top bit set, e.g. 0x8000,
	 * is stored and returned by getAccessFlags as -32768.
	 */
	public void setAccessFlags(short access_flags) {
		this.access_flags = access_flags;
	}
	
	public void setNameIndex(int name_index) {
		this.name_index = name_index;
	}
	
	public void setSignature(int signature_index) {
		this.signature_index = signature_index;
	}
	
	public void setAttributeCount(int attributes_count) {
		this.attributes_count = attributes_count;
	}
	
	public void setSpecifics(short access_flags, int name_index, int signature_index, int attributes_count, Attribute[] attributes) {
		this.access_flags = access_flags;
		this.name_index = name_index;
		this.signature_index = signature_index;
		this.attributes_count = attributes_count;
		this.attributes = attributes;
	}
	
	public int getAccessFlags() { return access_flags; }
	public int getNameIndex() { return name_index; }
	public int getSignatureIndex() { return signature_index; }
	public int getAttributeCount() { return attributes_count; }

	/**
	 * Only the two indices are printed; flags and attributes are left out.
	 */
	public String toString() {
		return new StringBuffer ( )
			.append("name_index = ")
			.append(name_index)
			.append(" signature_index=")
			.append(signature_index)
			.toString();
	}
}
