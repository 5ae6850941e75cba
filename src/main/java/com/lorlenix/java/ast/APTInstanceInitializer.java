/*
 * Instance initializer node, set apart only by its element-type code.
 */
package com.lorlenix.java.ast;

public class APTInstanceInitializer extends APTClassElement {

	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_INSTANCE_INITIALIZER;
	}
}
