/*
 * Represents one parsed source file: its declared types, its import strings, its package name and
 * package object, and a free-form property table. After the types are added and the package name
 * is set, prepare gives each type the package name and points each type's fields and methods back
 * at that type.
 */
package com.lorlenix.java.ast;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class APTFile
{
	public APTFile(String filename)
	{
		this.fileName = filename;
	}
	
	public Vector getClasses()
	{
		return classes;
	}
	
	public void addImport(String imp) 
	{
		imports.add(imp);
	}

	public void addClass(APTInterface cls) 
	{
		classes.add(cls);
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setPackageName(String pack) 
	{
		this.packname = pack;
	}

	public String getPackageName() 
	{
		return packname;
	}
	
	public APTPackage getPackage() 
	{
		return pack;
	}

	public void setPackage(APTPackage pkg) 
	{
		pack = pkg;
	}

	public String toString() 
	{
		return fileName;
	}
	
	public void setProperty(String name, Object prop) 
	{
		properties.put(name, prop);
	}

	public Object getProperty(String name) 
	{
		return properties.get(name);
	}
	
	public Object removeProperty(String name) 
	{
		return properties.remove(name);
	}

	
	/**
	 * setPackageName must run first. Otherwise each type gets a null package, and string joining
	 * turns its qualified name into "null.Name".
	 */
	public void prepare()
	{
		Vector vect = this.classes;
		for (Iterator it = vect.iterator(); it.hasNext();)
		{
			Object obj = it.next();
			if(obj instanceof APTInterface)
			{
				APTInterface cls = (APTInterface) obj;
				cls.prepareEnclosingClass();
				cls.setPackageName(packname);
			}
		}
		
	}
	
	
	Vector classes = new Vector();
	Vector imports = new Vector();
	private APTPackage pack = null;
	/**
	 * Hashtable rejects null keys and values, so setProperty with either one throws.
	 */
	Hashtable properties = new Hashtable();
	private String fileName;
	String packname;
}
