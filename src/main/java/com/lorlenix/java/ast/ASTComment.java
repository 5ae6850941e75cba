/*
 * Records one comment's text, start and end lines and kind code, and decides at construction
 * whether it is javadoc. The copy constructor copies every field, including that stored flag,
 * without checking the text again.
 */
package com.lorlenix.java.ast;

public class ASTComment
{
	public static int SINGLE_LINE_COMMENT = 0x01;

	public static int MULTI_LINE_COMMENT = 0x02;

	public ASTComment(String comment, int startline, int endline, int type)
	{
		this.cmt = comment;
		this.startline = startline;
		this.endline = endline;
		this.cmttype = type;
		javadoc = isJavaDoc(cmt);
	}

	public ASTComment(ASTComment cmt)
	{
		this.cmt = cmt.cmt;
		this.startline = cmt.startline;
		this.endline = cmt.endline;
		this.cmttype = cmt.cmttype;
		this.javadoc = cmt.javadoc;
	}

	// A comment is javadoc when its third character is '*' (as in "/**").
	private boolean isJavaDoc(String cmt)
	{
		if (cmt == null)
		{
			cmt = "";
		}
		StringBuffer comment = new StringBuffer(cmt);
		if (comment.length() > 2 && comment.charAt(2) == '*')
		{
			return true;
		} 
		else
		{
			return false;
		}
	}

	public String getComment()
	{
		return cmt;
	}

	/**
	 * Returns the same string as getComment.
	 */
	public String getCommentContent()
	{
		return cmt;
	}

	public boolean isMultiLine()
	{
		return (cmttype == MULTI_LINE_COMMENT);
	}

	public boolean isSingleLine()
	{
		return (cmttype == SINGLE_LINE_COMMENT);
	}

	public boolean isJavaDoc()
	{
		return this.javadoc;
	}

	public int getStartLine()
	{
		return startline;
	}

	public int getEndLine()
	{
		return endline;
	}

	private String cmt;

	private int startline;

	private int endline;

	private int cmttype;

	private boolean javadoc;
}
