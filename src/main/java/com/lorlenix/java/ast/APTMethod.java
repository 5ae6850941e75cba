/*
 * Method node, a constructor node whose inherited toString prints the return type before the name.
 */
package com.lorlenix.java.ast;

public class APTMethod extends APTConstructor 
{
	public APTMethod(String name, ASTModifier modifier,ASTTypeSignature returntype) {
		super(name, modifier, returntype);
	}

	public ASTTypeSignature getReturnType() 
	{
		return this.returnType;
	}

	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_METHOD;
	}
	
}
