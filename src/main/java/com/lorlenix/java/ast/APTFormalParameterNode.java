/*
 * Describes one formal parameter by name, type signature and modifier. toString prints "modifier
 * type name" and leaves out the modifier and its space when the modifier reports itself empty.
 */
package com.lorlenix.java.ast;

public class APTFormalParameterNode 
{	

	public APTFormalParameterNode(String name, ASTTypeSignature type, ASTModifier modifier) {
		super();
		this.name = name;
		this.type = type;
		this.modifier = modifier;
	}

	

	public ASTTypeSignature getType()
	{
		return type;
	}
	
	public ASTModifier getModifier()
	{
		return modifier;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;	
	}	
		
	public String toString() 
	{
		StringBuffer s = new StringBuffer();
		if (!modifier.isEmpty())
		{
			s.append(modifier.toString()).append(" ");
		}
		s.append(type.toString()).append(" ").append(name);
		return s.toString();
	}
	
	private String name;
	private ASTTypeSignature type;
	private ASTModifier modifier;
}
