/*
 * Describes a Java type as a type code, an array dimension and, for class types, a qualified name
 * or an APTInterface. Three renderings are offered: toString with the stored name, toSimpleString
 * which prefers the interface's simple name, and getSignature which builds a JVM type descriptor.
 * Dimensions can be set outright or increased, so a base type can be turned into an array type
 * after construction.
 */
package com.lorlenix.java.ast;

public class ASTTypeSignature
{
	/**
	 * Type codes for the type field; AST_CLASS marks a named class type, and the others are
	 * primitives or void.
	 */
	public final static int AST_INT = 0;
	public final static int AST_BOOLEAN = 1;
	public final static int AST_FLOAT = 2;
	public final static int AST_DOUBLE = 3;
	public final static int AST_SHORT = 4;
	public final static int AST_LONG = 5;
	public final static int AST_BYTE = 6;
	public final static int AST_CHAR = 7;
	public final static int AST_VOID = 8;
	public final static int AST_CLASS = 9;
	
	private int type;
	private String name;
	/**
	 * Number of array bracket pairs; 0 means not an array.
	 */
	private int dim;
	/**
	 * Set only by the APTInterface constructor; when present it supplies the names used by
	 * toSimpleString and getSignature.
	 */
	private APTInterface intr = null;
	
	/**
	 * Defaults to void with no dimensions.
	 */
	public ASTTypeSignature ()
	{
		this (AST_VOID);
	}
	
	public ASTTypeSignature (int type)
	{
		this (type, 0);
	}
	
	public ASTTypeSignature (int type, int dim)
	{
		this.type = type;
		this.dim = dim;
	}
	
	public ASTTypeSignature (String name, int dim)
	{
		this.type = AST_CLASS;
		this.name = name;
		this.dim = dim;
	}
	
	public ASTTypeSignature (String name)
	{
		this (name, 0);
	}
	
	public ASTTypeSignature (APTInterface intr)
	{
		this.type = AST_CLASS;
		// The name is filled from the interface's qualified name, so toString and isNull work
		// without looking at intr.
		this.name = intr.getQualifiedName ();
		this.dim = 0;
		this.intr = intr;
	}
	
	public ASTTypeSignature (ASTTypeSignature sig)
	{
		set (sig);
	}
	
	/**
	 * Copies type, name and dim only; the intr of this object stays as it was.
	 */
	public void set (ASTTypeSignature sig)
	{
		type = sig.type;
		name = sig.name;
		dim = sig.dim;
	}
	
	public void setDimension (int dim)
	{
		this.dim = dim;
	}
	
	/**
	 * Adds to the current count, so a dim of 1 plus 2 gives 3, printed as three bracket pairs.
	 */
	public void addDimension (int dim)
	{
		this.dim += dim;
	}
	
	public int getType ()
	{
		return type;
	}
	
	public String getClassName ( )
	{
		return name;
	}
	
	public boolean isArray ()
	{
		return dim > 0;
	}
	
	public int getArrayDimension ()
	{
		return dim;
	}
	
	public boolean isPrimitiveArray ()
	{
		return (type != AST_CLASS) && (dim > 0);
	}
	
	/**
	 * Any array is a reference, including primitive arrays such as int[], where type is AST_INT
	 * and dim is 1.
	 */
	public boolean isReference ()
	{
		return (type == AST_CLASS) || (dim != 0);
	}
	
	/**
	 * A class type with an empty name counts as the null type.
	 */
	public boolean isNull ()
	{
		return (type == AST_CLASS) && (name.length() == 0);
	}
	
	public String toSimpleString()
	{
		StringBuffer sbuf = new StringBuffer ();
		
		if (type == AST_CLASS)
		{
			// Uses the interface's simple name in place of the stored qualified name.
			if (intr != null)
				sbuf.append (intr.getSimpleName ());
			else
				sbuf.append (name);
		}
		else
		{
			switch (type)
			{
				case AST_VOID:
					sbuf.append ("void");
					break;
				
				case AST_BOOLEAN:
					sbuf.append ("boolean");
					break;
				
				case AST_BYTE:
					sbuf.append ("byte");
					break;
				
				case AST_CHAR:
					sbuf.append ("char");
					break;
				
				case AST_SHORT:
					sbuf.append ("short");
					break;
				
				case AST_INT:
					sbuf.append ("int");
					break;
				
				case AST_LONG:
					sbuf.append ("long");
					break;
				
				case AST_FLOAT:
					sbuf.append ("float");
					break;
				
				case AST_DOUBLE:
					sbuf.append ("double");
					break;
			}
		}
		
		// One bracket pair per dimension is appended after the base name, so int with dim 2 gives
		// int[][].
		for (int i = 0; i < dim; i ++)
			sbuf.append ("[]");
		
		return sbuf.toString ();
	}
	
	public String toString ()
	{
		StringBuffer sbuf = new StringBuffer ();
		
		if (type == AST_CLASS)
		{
			sbuf.append (name);
		}
		else
		{
			switch (type)
			{
				case AST_VOID:
					sbuf.append ("void");
					break;
				
				case AST_BOOLEAN:
					sbuf.append ("boolean");
					break;
				
				case AST_BYTE:
					sbuf.append ("byte");
					break;
				
				case AST_CHAR:
					sbuf.append ("char");
					break;
				
				case AST_SHORT:
					sbuf.append ("short");
					break;
				
				case AST_INT:
					sbuf.append ("int");
					break;
				
				case AST_LONG:
					sbuf.append ("long");
					break;
				
				case AST_FLOAT:
					sbuf.append ("float");
					break;
				
				case AST_DOUBLE:
					sbuf.append ("double");
					break;
			}
		}
	
		for (int i = 0; i < dim; i ++)
			sbuf.append ("[]");
		
		return sbuf.toString ();
	}
	
	/**
	 * Builds a JVM type descriptor: one '[' per dimension first, then a one-letter code for
	 * primitives, or L, the name with dots turned into slashes, and ';' for classes. For example
	 * java.lang.String with dim 2 gives [[Ljava/lang/String;.
	 */
	public String getSignature ()
	{
		StringBuffer sbuf = new StringBuffer ();

		// prepend array marker
		for (int i = 0; i < dim; i ++)
			sbuf.append ("[");
				
		if (type == AST_CLASS)
		{
			if (intr != null)
			    sbuf.append('L').append(intr.getQualifiedName ().replace ('.','/')).append (';');
			else
				sbuf.append('L').append(name.replace ('.','/')).append (';');
		}
		else
		{
			switch (type)
			{
				case AST_VOID:
					sbuf.append ("V");
					break;
				
				case AST_BOOLEAN:
					sbuf.append ("Z");
					break;
				
				case AST_BYTE:
					sbuf.append ("B");
					break;
				
				case AST_CHAR:
					sbuf.append ("C");
					break;
				
				case AST_SHORT:
					sbuf.append ("S");
					break;
				
				case AST_INT:
					sbuf.append ("I");
					break;
				
				case AST_LONG:
					sbuf.append ("J");
					break;
				
				case AST_FLOAT:
					sbuf.append ("F");
					break;
				
				case AST_DOUBLE:
					sbuf.append ("D");
					break;
			}
		}
		
		return sbuf.toString ();
	}
}
