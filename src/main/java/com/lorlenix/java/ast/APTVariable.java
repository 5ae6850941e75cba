/*
 * Holds a variable name and a dim value, which stays 0 until setDimension is called.
 */
package com.lorlenix.java.ast;

public class APTVariable 
{

	public APTVariable(String name) {
		this.name = name;
	}

	private String name;
	private int dim;
	
	public String getName() {
		return name;
	}
	
	public void setDimension(int dim) {
		this.dim = dim;
	}
	
	public int getDimension() {
		return this.dim;
	}
}
