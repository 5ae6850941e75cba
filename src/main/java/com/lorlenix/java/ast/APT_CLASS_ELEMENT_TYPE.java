/*
 * Codes returned by getElementType. Each one is a separate single bit, so they can be ORed into
 * masks, and APT_CLASS_ELEMENT_END is the bit after the last kind.
 */
package com.lorlenix.java.ast;

class APT_CLASS_ELEMENT_TYPE 
{
	public static final int APT_FIELD = 0x01;
	public static final int APT_INSTANCE_INITIALIZER = 0x02;
	public static final int APT_CONSTRUCTOR = 0x04;
	public static final int APT_METHOD = 0x08;
	public static final int APT_STATIC_INITIALIZER = 0x10;
	public static final int APT_CLASS = 0x20;
	public static final int APT_INTERFACE = 0x40;
	public static final int APT_CLASS_ELEMENT_END = 0x80;
}
