/*
 * Holds a field's name, type signature and replaceable modifier. toString prints "modifier type
 * name" without a semicolon, so the modifier and the type must both be non-null when it is called.
 */
package com.lorlenix.java.ast;

public class APTField extends APTClassElement{

	private String name;
	private ASTTypeSignature type = null;
	private ASTModifier modifier = null;
	public APTField(String name, ASTTypeSignature type, ASTModifier modifier) {
		super();
		this.name = name;
		this.type = type;
		this.modifier = modifier;
	}
	
	public String toString() {
		return modifier.toString()+" "+type.toString()+" "+name;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public ASTTypeSignature getType() 
	{
		return type;
	}
	
	public ASTModifier getModifier() 
	{
		return modifier;
	}
	
	public void setModifier(ASTModifier modifier) 
	{
		this.modifier = modifier;
	}

	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_FIELD;
	}
	
	
}
