/*
 * Holds a class-path string plus file and package lists that callers fill through the returned
 * lists. toString returns the class path, which is null after the no-argument constructor.
 */
package com.lorlenix.java.ast;

import java.util.Vector;

public class APTProject 
{
	
	public APTProject(String cp) 
	{
		this.classPath = cp;
	}
	
    public APTProject()
	{
	}
	
	public void setClassPath(String cp) {
		this.classPath = cp;
	}
	
	public java.util.List getFileList() 
	{
		return aptFileList;
	}
	
	public java.util.List getPackageList() {
		return aptPackList;
	}
	
	public String toString() {
		return classPath;
	}

	private String classPath;
	private Vector aptFileList = new Vector();
	private Vector aptPackList = new Vector();
 
}
