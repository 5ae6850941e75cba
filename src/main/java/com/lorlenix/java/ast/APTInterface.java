/*
 * Models an interface and, as the base of APTClass, a class. It holds fields, methods, implemented
 * types, inner types, initializers, and both simple and qualified names. Names come either from
 * setPackageName, which joins package and simple name, or from resolveClassName, which walks the
 * inner-type tree from the top down and builds names from each class-type code.
 * prepareEnclosingClass links fields and methods back to the type. toString renders an outline
 * whose header it prints itself only for interfaces.
 */
package com.lorlenix.java.ast;

import java.util.Iterator;
import java.util.Vector;

public class APTInterface extends APTClassElement 
{
	
	public static final String fileName = "filename";
	
	public APTInterface(String simpleclsname, ASTModifier modifier) {		
		this.simpleName = simpleclsname;
		this.modifier = modifier;
	}
	
	public String getSimpleName()
	{
		return simpleName;
	}

	public APTInterface getOuterClass()
	{
		return outerclass;
	}
	
	public void setPackageName(String pack) 
	{
		this.packName = pack;
		// Example: package "p" and simple name "A" give "p.A". Any outer type is ignored here,
		// unlike in resolveClassName.
		clsName = packName+"."+simpleName;
	}
	
	public String getPackageName() 
	{
		return packName;
	}
	
	public APTStaticInitializer getStaticInitializer() 
	{
		return staticinit;
	}
	
	public void setStaticInitializer(APTStaticInitializer clsinit) 
	{
		staticinit = clsinit;
	}

	public Vector getInstanceInitializerList() 
	{
		return instanceinitlist;
	}

	public String getQualifiedName()
	{
		return clsName;
	}
	
	public boolean isInterface() 
	{
		return true;
	}
	
	public java.util.List getMethodList() 
	{
		return methList;
	}
	
	public java.util.List getFieldList() 
	{
		return fldList;
	}
	
	public ASTModifier getModifier() 
	{
		return modifier;
	}

	public void addField(APTField fld) 
	{
		fldList.add(fld);
	}

	public void addMethod(APTConstructor method) 
	{
		methList.add(method);
	}
	
	public void addImplementingInterface(ASTTypeSignature sig) 
	{
		interfaces.add(sig);
	}

	/**
	 * Keeps the caller's vector itself, so later addImplementingInterface calls add to that same
	 * vector.
	 */
	public void setInterfaceList(Vector list) 
	{
		interfaces = list;
	}
	
	public java.util.List getInterfaceList() 
	{
		return interfaces;
	}
	
	public void addInnerClass(APTInterface innercls) 
	{
		innerClsList.add(innercls);
	}
	
	public java.util.List getInnerClassList() 
	{
		return innerClsList;
	}
	
	/**
	 * Defaults to 0, which is AST_TOP_LEVEL, until setClassType is called.
	 */
	int getClassType() 
	{
		return this.classType;
	}
	
	void setClassType(int type) 
	{
		classType = type;
	}
	
	public boolean isInner() 
	{
		return (getClassType() == AST_INNER);
	}
	
	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_INTERFACE;
	}
	
	/**
	 * Appends the simple name to parentname, joined by a separator chosen from the class type, then
	 * recurses into inner types. parentname must be non-null; pass "" for a top-level type.
	 * Example: package "p", parent "Outer", simple name "In": inner gives "p.Outer$In", local gives
	 * "p.Outer$1$In", anonymous gives "p.OuterIn".
	 */
	public void resolveClassName(String packname, String parentname, APTInterface outerclass) 
	{
		StringBuffer clsnamebuf = new StringBuffer();
		this.packName = packname;
		// A top-level type called with parent "" and no outer type gets just its simple name.
		if (outerclass != null || parentname.equals("") == false)
		{
			clsnamebuf.append(parentname);
			switch (getClassType())
			{
				case AST_INNER:
				{
					clsnamebuf.append("$");
					break;
				}				
				case AST_LOCAL:
				{
					clsnamebuf.append("$1$");
					break;
				}
				
				case AST_ANNONYMOUS:
				{
					break;
				}
				
				default:
				{
					// A type still at AST_TOP_LEVEL that has a parent is joined with "$", the same
					// as an inner type.
					clsnamebuf.append("$");
					break;
				}
	  
			}
		}
		clsnamebuf.append(simpleName);
		// Stored here so that getOuterClass reflects the resolution.
		this.outerclass  = outerclass;
		
		for (Iterator it = innerClsList.iterator(); it.hasNext(); ) 
		{
			APTInterface cls = (APTInterface) it.next();
			// The parent passed down carries no package. The inner type is named using the class
			// type it had before this call, and setting AST_INNER afterwards affects only later
			// calls.
			cls.resolveClassName(packname, clsnamebuf.toString(), this);
			
			cls.setClassType(AST_INNER);
		}
		StringBuffer fullclassname = new StringBuffer();
		// An empty package gives an unqualified name, for example "Outer$In".
		if (packname.equals("") == false) 
		{
			fullclassname.append(packname).append(".").append(clsnamebuf);
		} 
		else 
		{
			fullclassname.append(clsnamebuf); //simple class name case
		}
		clsName = fullclassname.toString();
	}
	
	public void prepareEnclosingClass() 
	{
 		Vector vmeth = this.methList;
		for (Iterator it = vmeth.iterator(); it.hasNext();) 
		{
			// Every method entry must be an APTConstructor or a subclass of it, or the cast
			// throws.
			APTConstructor meth = (APTConstructor) it.next();
			meth.setEnclosingClass(this);
		}

		Vector vfld = this.fldList;
		for (Iterator it = vfld.iterator(); it.hasNext();) 
		{
			APTField fld = (APTField) it.next();
			fld.setEnclosingClass(this);
		}

		// A type's enclosing class is the type itself. Outer types are tracked separately in
		// outerclass.
		this.setEnclosingClass(this);
	}
	
	/**
	 * The interface header is printed only for interfaces. The closing brace ends the outline of
	 * both interfaces and classes.
	 */
	public String toString() 
	{
		String em = "";
		String nl  = "\n";
		if(isInterface())
			{
				em += modifier.toString()+" "+"interface"+" "+clsName;
			}
			
			// Also runs for classes. APTClass has already written its own header before this text.
			if (interfaces.size() > 0) 
			{
				em += " "+"implements"+" ";
				for (Iterator it = interfaces.iterator(); it.hasNext();) 
				{
					// Every implemented type is followed by a space, so "{" ends up two spaces
					// after the last one.
					em +=  it.next().toString()+" ";
				}
			}
	
	 		em += " {"+nl;
			for (Iterator it = fldList.iterator(); it.hasNext();) 
			{
				em += it.next().toString();
				em += nl;
			}
			for (Iterator it = methList.iterator(); it.hasNext();)
			{
				em += it.next().toString();
				em += nl;
			}
			em += "}"+nl;
			return em;
	}
	

	

	/**
	 * Three-state values for setHasInner.
	 */
	public static final int INNER_YES = 1;	
	public static final int INNER_NO = 0;
	public static final int INNER_MAYBE = -1;

	public void setHasInner(int set) 
	{
		this.hasinnerclass = set;
	}
	
	
	protected Vector fldList = new Vector();
	protected Vector methList = new Vector();
	protected Vector interfaces = new Vector();
	protected Vector innerClsList = new Vector();
	protected Vector instanceinitlist = new Vector();
	protected APTStaticInitializer staticinit = null;
	protected APTInterface  outerclass  = null; //reference to outer class that is enclosing this.
	
	
	protected String clsName;
	protected String packName;
	protected String simpleName;
	protected ASTModifier modifier = null;
	
	/**
	 * Codes that choose the separator in resolveClassName. A new type starts at 0.
	 */
	static final int AST_TOP_LEVEL = 0;
	static final int AST_INNER = 1;
	static final int AST_LOCAL = 2;
	static final int AST_ANNONYMOUS = 3;
	
	private int classType;
	

	private int hasinnerclass;
}
