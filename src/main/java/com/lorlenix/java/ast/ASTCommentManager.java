/*
 * Collects comments in the order they are added and finds the javadoc comment before a
 * declaration. A marker index bounds the backward search so that comments already passed are not
 * matched again. After enable(false), every lookup returns null.
 */
package com.lorlenix.java.ast;

import java.util.Vector;

public class ASTCommentManager 
{

	public ASTCommentManager() 
	{
		marker = 0;
		enable = true;
	}

	public void addComment(ASTComment cmt ) 
	{
		cmtlist.add(cmt);
	}
	
	public ASTComment getLastJavaDocComment(int startline) 
	{
		if (enable == false) 
		{
			return null;
		}
		int size = cmtlist.size();
		// Walks from the newest comment back to the marker and returns the newest javadoc comment
		// that ends on or before startline.
		for (int i = (cmtlist.size()-1); (i >= marker && i >=0) ; --i) 
		{
			ASTComment cmt = (ASTComment) cmtlist.get(i);
			if (cmt.getEndLine() <= startline && cmt.isJavaDoc()) 
			{
				return cmt;
			}
		}
	
		return null;
	}
	
	public void setMarker(int endline) 
	{
		for (int i = (cmtlist.size()-1); (i >= marker && i >=0) ; --i) 
		{
			ASTComment cmt = (ASTComment) cmtlist.get(i);
			if (cmt.getEndLine() < endline) 
			{
				marker = i+1;
				//no more search needed.
				break;
			}
		}
	}
	
	public void enable(boolean val) 
	{
		enable = val;
	}
	

	private Vector cmtlist = new Vector();
	private boolean enable;
	private int marker;  
}
