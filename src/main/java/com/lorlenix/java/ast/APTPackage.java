/*
 * Names a package and collects the file-name strings added to it. toString returns only the
 * package name.
 */
package com.lorlenix.java.ast;

import java.util.Vector;

public class APTPackage 
{

	public APTPackage(String pack) {
		this.packName = pack;
	}
	
	public void addFile(String f) {
		fileList.add(f);
	}
	
	public java.util.List getFileList() 
	{
		return fileList;
	}
	
	public String getPackageName() 
	{
		return packName;
	}
	
	public String toString() 
	{
		return packName;
	}
	
	private Vector fileList = new Vector();
	private String packName;
}
