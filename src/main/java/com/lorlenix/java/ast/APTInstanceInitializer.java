package com.lorlenix.java.ast;

public class APTInstanceInitializer extends APTClassElement {

	/**
	 * Returns the same code as APTStaticInitializer, not APT_INSTANCE_INITIALIZER.
	 */
	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_STATIC_INITIALIZER;
	}
}
