/*
 * Models a constructor, or a method through the APTMethod subclass, with its name, modifier,
 * optional return type, parameters and throws list, and renders them as a one-line signature
 * ending in ';'.
 */
package com.lorlenix.java.ast;

import java.util.Iterator;
import java.util.Vector;

public class APTConstructor extends APTClassElement {

	public APTConstructor(String name, ASTModifier modifier,ASTTypeSignature returntype) {
		super();
		this.name = name;
		this.modifier = modifier;
		this.returnType = returntype;
	}
	
	public APTConstructor(String name, ASTModifier modifier) {
		this(name, modifier, null);
	}
			
	/**
	 * Leaves the modifier and return type null, while params and throwsList keep their empty
	 * default vectors.
	 */
	public APTConstructor(String name) 
	{
		this.name = name;
	}

	public void setThrowsList(Vector throwsList) {
		this.throwsList = throwsList;
	}
	
	public java.util.List getThrowsList() 
	{
		return throwsList;	
	}
	
	/**
	 * Stores the caller's vector itself, replacing the default. Null makes getArgumentCount return
	 * 0.
	 */
	public void setArgumentList(java.util.Vector args) 
	{
		this.params = args;
	}
	
	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_CONSTRUCTOR;
	}
	
	public int getArgumentCount() 
	{
		if (params == null) 
		{
			return 0;
		}
		return params.size();
	}
	
	public java.util.List getArgumentList() 
	{
		return params;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public ASTModifier getModifier() {
		return modifier;
	}
	
	public String toString() 
	{
		String sig = modifier.toString() + " ";
		if (returnType!=null) 
		{
			sig += returnType.toString() + " ";
		}
		sig += name;
		sig += "(";
		StringBuffer sargs = new StringBuffer(sig);
		boolean hasargs = false;
		if (params != null && params.size() > 0)
		{
			for (Iterator it = params.iterator();it.hasNext();)
			{
				// Every entry must be an APTFormalParameterNode. Only its type is printed, not its
				// name.
				APTFormalParameterNode  arg = (APTFormalParameterNode ) it.next();
				sargs.append(arg.getType().toString() + ", ");
				hasargs = true;
			}
		}
		if (hasargs == true)
		{
			// Removes the comma of the last ", " but keeps its space. Example: modifier public,
			// return void, name f and parameters int and String give "public void f(int, String
			// )".
			sargs.deleteCharAt(sargs.length() - 2);
		}
		sig = sargs.toString();
		sig += ")";
		if (throwsList != null && throwsList.size() > 0)
		{
			sig += " throws ";
			for (Iterator it = throwsList.iterator();it.hasNext();)
			{
				// Throws entries are separated only by spaces. The trim below drops the final
				// space before ';' is added.
				sig += it.next().toString() + " ";
			}
		}
		sig = sig.trim();
		sig += ";";
		return sig;
	}
	
	public static class MethodDeclarator 
	{
		public String name;
		public Vector args;
		public int dim;
	};
	
	private String name;
	private ASTModifier modifier = null;
	/**
	 * Protected so APTMethod can return it. It stays null for nodes built without a return type.
	 */
	protected ASTTypeSignature returnType = null;
	private Vector params = new Vector();
	private Vector throwsList = new Vector();
}
