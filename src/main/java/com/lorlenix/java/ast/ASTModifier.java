/*
 * Holds a set of Java modifiers as bits in one int, one power-of-two constant per keyword, so
 * several can be combined with OR and tested with AND. The is* queries each test one bit, add
 * merges another set into this one, and toString prints the set keywords in a fixed order, which
 * isEmpty then relies on.
 */
package com.lorlenix.java.ast;

public class ASTModifier
{
	/**
	 * Bit set of AST_MODIFIER_* flags; 0 means no modifiers.
	 */
	private int mod;
	
	public final static int AST_MODIFIER_PUBLIC = 1;
	public final static int AST_MODIFIER_PRIVATE = 2;
	public final static int AST_MODIFIER_PROTECTED = 4;
	public final static int AST_MODIFIER_STATIC = 8;
	public final static int AST_MODIFIER_FINAL = 16;
	public final static int AST_MODIFIER_SYNCHRONIZED = 32;
	public final static int AST_MODIFIER_VOLATILE = 64;
	public final static int AST_MODIFIER_TRANSIENT = 128;
	public final static int AST_MODIFIER_NATIVE = 256;
	public final static int AST_MODIFIER_INTERFACE = 512;
	public final static int AST_MODIFIER_ABSTRACT = 1024;
	
	public ASTModifier ()
	{
		this.mod = 0;
	}
	public ASTModifier (int mod)
	{
		this.mod = mod;
	}
	
	/**
	 * Empty means toString prints nothing, and toString never prints the interface bit, so a value
	 * of 512 alone counts as empty.
	 */
	public boolean isEmpty(){
		if(toString().equals(""))
			return true;
		return false;
	}

	public boolean isPublic ()
	{
		return (mod & AST_MODIFIER_PUBLIC) != 0;
	}
	
	public boolean isPrivate ()
	{
		return (mod & AST_MODIFIER_PRIVATE) != 0;
	}
	
	public boolean isProtected ()
	{
		return (mod & AST_MODIFIER_PROTECTED) != 0;
	}
	
	/**
	 * True when none of the public, private or protected bits is set; for example mod 8 (static
	 * only) gives an access value of 0.
	 */
	public boolean isPackage ()
	{
		return (getAccessSpecifier () == 0);
	}
	
	/**
	 * Keeps only the three access bits (mask 7); for example mod 9 (public static) returns 1.
	 */
	public int getAccessSpecifier ()
	{
		return (mod & (AST_MODIFIER_PUBLIC | AST_MODIFIER_PRIVATE | AST_MODIFIER_PROTECTED));
	}
	
	public boolean isStatic ()
	{
		return (mod & AST_MODIFIER_STATIC) != 0;
	}
	
	public boolean isFinal ()
	{
		return (mod & AST_MODIFIER_FINAL) != 0;
	}
	
	public boolean isSynchronized ()
	{
		return (mod & AST_MODIFIER_SYNCHRONIZED) != 0;
	}
	
	public boolean isVolatile ()
	{
		return (mod & AST_MODIFIER_VOLATILE) != 0;
	}
	
	public boolean isTransient ()
	{
		return (mod & AST_MODIFIER_TRANSIENT) != 0;
	}
	
	public boolean isNative ()
	{
		return (mod & AST_MODIFIER_NATIVE) != 0;
	}
	
	public boolean isInterface ()
	{
		return (mod & AST_MODIFIER_INTERFACE) != 0;
	}
	
	public boolean isAbstract ()
	{
		return (mod & AST_MODIFIER_ABSTRACT) != 0;
	}
	
	/**
	 * Union of both sets: 1 | 8 gives 9, that is public static.
	 */
	public void add (ASTModifier m)
	{
		mod |= m.mod;
	}
	
	/**
	 * Keywords come out in this order whatever order the bits were added in, each followed by a
	 * space, and the last space is cut off at the end, so 9 gives "public static".
	 */
	public String toString ()
	{
		String s = "";
		if (isPublic () ) s += "public ";
		if (isPrivate () ) s += "private ";
		if (isProtected () ) s += "protected ";
		if (isAbstract () ) s += "abstract ";
		if (isStatic () ) s += "static ";
		if (isFinal () ) s += "final ";
		if (isTransient () ) s += "transient ";
		if (isVolatile () ) s += "volatile ";
		if (isSynchronized () ) s += "synchronized ";		
		if (isNative () ) s += "native ";
		
		int len=0;
		if((len=s.length()) > 0)
		   return s.substring(0,len-1);
		return "";
	}
}
