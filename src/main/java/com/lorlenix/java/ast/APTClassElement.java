/*
 * Common base for the member and type nodes in this package. It stores start and end source lines,
 * the enclosing type, a bit set of flags, an attached javadoc comment and a string property map
 * that is created on first use. Subclasses report their kind through getElementType.
 */
package com.lorlenix.java.ast;

public abstract class APTClassElement {

	/**
	 * Each flag has its own bit in cls_elm_flags, so an element can be both synthesized and
	 * deprecated.
	 */
	protected static final int CLASS_ELM_SYNTHESIZED = 0x01;
	protected static final int CLASS_ELM_DEPRECATED = 0x02;
		
	public APTClassElement() {
		linenumber = 0;
		endlinenumber = 0;
		enclosingclass = null;
		cls_elm_flags = 0;
	}

	public boolean isSynthesized() 
	{
		// Masks out only the synthesized bit, so the deprecated bit does not affect the result.
		if( CLASS_ELM_SYNTHESIZED == (cls_elm_flags & CLASS_ELM_SYNTHESIZED)) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
	public boolean isDeprecated() 
	{
		if (CLASS_ELM_DEPRECATED == (cls_elm_flags & CLASS_ELM_DEPRECATED))
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
	public void setDeprecated() 
	{
		cls_elm_flags |= CLASS_ELM_DEPRECATED;
	}
	
	public void setSynthesized() 
	{
		cls_elm_flags |= CLASS_ELM_SYNTHESIZED;
	}
	
	public int getLineNumber()
	{
		return linenumber;
	}
	
	public int getEndLineNumber()
	{
		return endlinenumber;
	}
	
	public void setLineNumber(int linenumber) 
	{
		this.linenumber = linenumber;
		
		// A zero or negative end line takes the start line. Example: setLineNumber(10) then
		// setLineNumber(12) gives start 12 and end 10, because the end was already positive.
		if (endlinenumber <= 0) 
		{
			endlinenumber = linenumber;
		}
	}
	
	public void setLineNumber(int linenumber,int endlinenumber) 
	{
		this.linenumber = linenumber;
		this.endlinenumber = endlinenumber;
	}
	
	public void setEndLineNumber(int endlinenumber) 
	{
		this.endlinenumber = endlinenumber;
	}
	
	/**
	 * For a type, APTInterface.prepareEnclosingClass sets this to the type itself.
	 */
	public APTInterface getEnclosingClass() 
	{
		return enclosingclass;
	}


	public void setEnclosingClass(APTInterface enclosingclass) 
	{
		this.enclosingclass = enclosingclass;
	}
	
	public void setJavaDocComment(ASTComment cmt ) 
	{
		this.cmt = null;
		this.cmt = cmt;
	}
	
	public ASTComment getJavaDocComment() 
	{
		return this.cmt;
	}

	public abstract int getElementType();

	public String getProperty(String propName) 
	{
		// Returns null both when no property was ever added and when the name is absent.
		if (propMap == null) 
		{
			return null;
		}
		return (String) propMap.get(propName);
	}

	public void addProperty(String propName, String propValue) 
	{
		if (propMap == null) 
		{
			// Created only on the first add, so elements without properties carry no map.
			propMap = new java.util.HashMap();
		}
		propMap.put(propName, propValue);
	}

	public void removeProperty(String propName) 
	{
		if(propMap == null) 
		{
			return;
		}
		propMap.remove(propName);
	}

	
	protected  int linenumber;
	protected  int endlinenumber;
	protected  APTInterface  enclosingclass; 
	protected int cls_elm_flags; 
	protected  ASTComment cmt;
	private java.util.HashMap propMap = null;



}
