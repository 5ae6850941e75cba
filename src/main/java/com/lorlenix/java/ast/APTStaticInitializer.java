/*
 * Static initializer node whose getModifier builds a new modifier from the value 8 on each call.
 */
package com.lorlenix.java.ast;

public class APTStaticInitializer extends APTClassElement 
{
	public ASTModifier getModifier() 
	{
		return new ASTModifier(8);
	}

	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_STATIC_INITIALIZER;
	}
}
