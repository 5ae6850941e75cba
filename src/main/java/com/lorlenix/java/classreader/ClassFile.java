/*
 * Turns a JVM class file, read from a stream, into public and package fields that mirror its
 * structures: the constant pool, the class and superclass indices, interfaces, fields, methods and
 * class attributes. The class keeps a single DataInputStream, and each read method takes the next
 * section in file order, so read() calls them in exactly that order. Attributes are recognised by
 * first resolving their name index to a Utf8 constant and recording which index holds each known
 * name, then comparing later name indices against those recorded indices. Attribute kinds it does
 * not recognise are skipped by their length, leaving a null slot.
 */
package com.lorlenix.java.classreader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClassFile {

	/**
	 * Held as a long but filled from a signed int read, so its value is sign-extended.
	 */
	private long magic;
	private int minor_version;
	private int major_version;
	public int constant_pool_count;
	/**
	 * Indexed directly by constant pool index; slot 0 and the second slot of each long or double
	 * stay null.
	 */
	public ConstantPoolElement[] constant_pool;
	private int access_flag;
	/**
	 * this_class and super_class are constant pool indices, not resolved names.
	 */
	int this_class;
	int super_class;
	private int interface_count;
	/**
	 * Constant pool indices of the implemented interfaces; stays null when the class has none.
	 */
	int[] interfaces;
	private int field_count;
	/**
	 * Stays null when the field count is zero; any entry's attribute array may contain nulls for
	 * skipped attributes.
	 */
	public FieldMethodInfo[] fields;
	private  int method_count;
	FieldMethodInfo[] methods;
	private int attributes_count;
	Attribute[] attributes;
	/**
	 * The one stream every read helper consumes, so all section reads share its position.
	 */
	private DataInputStream fs;
	/**
	 * Constant pool index of the Utf8 entry holding each attribute name; -1 means that name has
	 * not been seen yet.
	 */
	private int code_index;
	private int exceptions_index;
	private int line_number_table_index;
	private int local_variables_index;
	private int constant_value_index;
	private int synthetic_index;
	private int innerclass_index;
	private int sourcefile_attrib_index;
	private int deprecated_attrib_index;
	
	public int getInterfaceCount() {
		return this.interface_count;
	}
	public int getMethodCount() {
		return this.method_count;
	}
	public int getFieldCount() {
		return this.field_count;
	}
	public int getAttributesCount() {
		return this.attributes_count;
	}
	
	public int getAccessFlag() {
		return this.access_flag;
	}
	
	/**
	 * Returns null both for indices at or past the pool size and for unused slots such as index 0.
	 */
	private ConstantPoolElement getConstantPoolItem(int index) {
		
		if (index < this.constant_pool_count) {
			return this.constant_pool[index];
		}
		
		return null;
	}
	
	/**
	 * Starting each name index at -1 means no attribute index (always 0 or more, since it is an
	 * unsigned short) can match before setIndex records its name.
	 */
	public ClassFile(InputStream ifs) {
		
		this.fs = new DataInputStream(ifs);
		
		deprecated_attrib_index = -1;
		sourcefile_attrib_index = -1;
		innerclass_index = -1;
		synthetic_index = -1;
		constant_value_index = -1;
		local_variables_index = -1;
		line_number_table_index = -1;
		exceptions_index = -1;
		code_index = -1;
	}
	
	
	private void readMagicNumber() throws IOException	{
		this.magic=readInteger();

	}

	private void readVersionNumber() throws IOException {
		// The file stores the minor version before the major one.
		this.minor_version=readShort();
		this.major_version=readShort();
	}

	private void readConstantPool() throws IOException 
	{
		this.constant_pool_count=readShort();//since count goes from 1 to (constant_pool_count-1)
		// Sized to the full count so entries can be stored at their own index; with a count of 10,
		// entries sit at 1 through 9.
		this.constant_pool=new  ConstantPoolElement[this.constant_pool_count];

		int attrib_id;

		for(int i = 1;i < this.constant_pool_count;i++)
	    {
			// One unsigned tag byte picks the layout of the entry that follows.
			attrib_id=readByte();
			switch(attrib_id)
			{
			case 7:{	// class
										ConstantClassInfo ob=new ConstantClassInfo();
										ob.tag=attrib_id;
										ob.name_index=readShort();
										this.constant_pool[i]=ob;
				  					}
							break;

			case 9:		// field ref
			case 10:	// method ref
			case 11:	// interface method ref
			{	
				ConstantFieldMethodInfo ob=new ConstantFieldMethodInfo();
				ob.tag=attrib_id;
				ob.class_index=readShort();
				ob.name_and_type_index=readShort();
				this.constant_pool[i]=ob;
			}
			break;

			case 8:{	// string
										ConstantString ob=new ConstantString();
										ob.tag=attrib_id;
										ob.string_index=readShort();
										this.constant_pool[i]=ob;
											}
											break;

			case 3:		// integer
			case 4:{	// float
										ConstantIntegerFloatInfo ob=new ConstantIntegerFloatInfo();
										ob.tag=attrib_id;
										ob.bytes=readInteger();
										this.constant_pool[i]=ob;
											}
											break;

			case 5:		// long
			case 6:{	// double
												ConstantLongDoubleInfo ob=new ConstantLongDoubleInfo();
												ob.tag=attrib_id;
												ob.high_bytes=readInteger();
												ob.low_bytes=readInteger();
												this.constant_pool[i]=ob;
												i++;  /*8 byte long double takes two slots hence dummy*/
												this.constant_pool[i]=null;
										}

										break;

			case 12:{	// name and type
										ConstantNameAndTypeInfo ob=new ConstantNameAndTypeInfo();
										ob.tag=attrib_id;
										ob.name_index=readShort();
										ob.signature_index=readShort();
										this.constant_pool[i]=ob;
													}
													break;

			case 1:{	// utf8
										ConstantUtf8Info ob=new ConstantUtf8Info();
										ob.tag=attrib_id;
										ob.value=readUTF();
										this.constant_pool[i]=ob;
												}
												break;

			case 2:{	// unicode
										ConstantUnicodeInfo ob=new ConstantUnicodeInfo();
										ob.tag=attrib_id;
										ob.value=readUnicode();
										this.constant_pool[i]=ob;
												}
												break;

			// Newer entries are passed over by their size; their slots stay null.
			case 15:	// method handle: u1 kind, u2 index
				skip(3);
				break;
			case 16:	// method type
			case 19:	// module
			case 20:	// package
				// These entries carry a single two-byte index.
				skip(2);
				break;
			case 17:	// dynamic
			case 18:	// invoke dynamic
				// These entries carry two two-byte indices.
				skip(4);
				break;

			// Nothing is read for an unknown tag, so the next byte is taken as the next tag.
			default:break;	/*Invalid tag*/
			}
	    }

		
	 
	}

	private void readAccessFlag() throws IOException {

		this.access_flag=readShort();
	}

	private void readThisClass() throws IOException {
		this.this_class=readShort();
	}

	private void readSuperClass() throws IOException {
		this.super_class=readShort();
	}

	private void readInterfaces() throws IOException 
	{
		this.interface_count=readShort();
		
		// Leaves interfaces null rather than allocating an empty array.
		if (this.interface_count == 0) return;
		
		this.interfaces=new int[this.interface_count];

		for(int i=0; i < this.interface_count;i++){
			this.interfaces[i]=readShort();
		}
		
	}

	private void readFields() throws IOException {	
		this.field_count=readShort();
		
		if (this.field_count == 0) return;
		
		this.fields=new FieldMethodInfo[this.field_count]; 

		for(int i=0;i < this.field_count;i++)
		{
			FieldMethodInfo fi=new FieldMethodInfo();
			this.fields[i]=fi;
			fi.access_flags=readShort();
			fi.name_index=readShort();
			fi.signature_index=readShort();
			fi.attributes_count=readShort();

			fi.attributes=null;

			if(fi.attributes_count > 0)
			{
				fi.attributes=new Attribute[fi.attributes_count];
	
				for(int j=0;j < fi.getAttributeCount();j++)
				{
				  int attrib_id=readShort();	//attribute_name_index
				  ConstantUtf8Info cp=(ConstantUtf8Info)getConstantPoolItem(attrib_id);
				  // Recording the name before the comparisons lets the first attribute with a
				  // given name match in the same pass.
				  if(cp != null)
				  	setIndex(cp,attrib_id);

				  if(attrib_id == this.constant_value_index)
				  {
				  	fi.attributes[j] =new ConstantValueAttribute();
				  	ConstantValueAttribute tmp=(ConstantValueAttribute)fi.attributes[j];

				  	tmp.attribute_name_index=attrib_id;
				  	// ConstantValue carries a four-byte length and then one two-byte constant pool
				  	// index.
				  	tmp.attribute_length=readInteger();
				  	tmp.constantvalue_index=readShort();
				      
				  }
				  else if(attrib_id == this.synthetic_index)
				  {
				  	fi.attributes[j] =new SyntheticAttribute();
				  	SyntheticAttribute tmp=(SyntheticAttribute)fi.attributes[j];

				  	tmp.attribute_name_index=attrib_id;
				  	tmp.attribute_length=readInteger();
				  	
				  }
				  else if (attrib_id == this.deprecated_attrib_index)
				  {
				  	fi.attributes[j] =new DeprecatedAttribute();
				  	DeprecatedAttribute tmp=(DeprecatedAttribute)fi.attributes[j];

				  	tmp.attribute_name_index=attrib_id;
				  	tmp.attribute_length=readInteger();
				  	// Deprecated normally has no body; skipping its length keeps the stream
				  	// aligned either way.
				  	skip(tmp.attribute_length);
				  }
				  else
				  {
				  	// The length is read and skipped whole, so the contents of unrecognised field
				  	// attributes are never parsed.
				  	skip(readInteger());
				  	fi.attributes[j]=null;
				  }
				}
			}
		}
	}

	/**
	 * reqd chooses whether Code bodies are decoded or skipped; read() passes true.
	 */
	private void readMethods(boolean reqd) throws IOException {
		
		this.method_count=readShort();

		if (this.method_count == 0)
		{
			return;
		}

		this.methods=new FieldMethodInfo[this.method_count]; 

		for(int i=0;i < this.method_count;i++)
		{
			FieldMethodInfo fi=new FieldMethodInfo();
			this.methods[i]=fi;
			fi.access_flags=readShort();
			fi.name_index=readShort();
			fi.signature_index=readShort();
			fi.attributes_count=readShort();

			fi.attributes=null;

			if(fi.attributes_count != 0)
			{
			  fi.attributes=new Attribute[fi.getAttributeCount()];

			  for(int j=0;j < fi.getAttributeCount();j++)
			  {
				int attrib_id=readShort();	//attribute_name_index
				ConstantPoolElement cp=getConstantPoolItem(attrib_id);
				// The instanceof test leaves non-Utf8 entries and nulls unrecorded instead of
				// casting them.
				if(cp instanceof ConstantUtf8Info)
					setIndex((ConstantUtf8Info)cp,attrib_id);

				if(attrib_id == this.code_index)
				{
					fi.attributes[j] =new CodeAttribute();
					CodeAttribute tmp=(CodeAttribute)fi.attributes[j];
					tmp.attribute_name_index=attrib_id;
					tmp.attribute_length=readInteger();
					   
					// Skipping attribute_length bytes passes over the whole Code body; the
					// CodeAttribute keeps only its name and length.
					if(reqd==false)
					{
						skip(tmp.attribute_length);
						continue;
					}
					tmp.max_stack=readShort();
					tmp.max_locals=readShort();
					tmp.code_length=readInteger();
					// The eight bytes subtracted are max_stack, max_locals and code_length; an
					// attribute_length of 20 allows at most 12 code bytes, and the long cast keeps
					// the subtraction from wrapping.
					if(tmp.code_length < 0 || tmp.code_length > 65535
							|| tmp.code_length > (long)tmp.attribute_length - 8)
						throw new IOException("Invalid code length: " + tmp.code_length);
					tmp.code=new byte[tmp.code_length];
					// readFully fills the whole array or throws, so the bytecode is never partly
					// read.
					readBytes(tmp.code);

					// Each exception table entry is four two-byte fields: start, end, handler and
					// catch type.
					tmp.exception_table_length=readShort();
					if(tmp.exception_table_length != 0)
						tmp.exception_table=new CodeAttribute.exception_tbl[tmp.exception_table_length];
					else
						tmp.exception_table=null;

					for(int k=0;k < tmp.exception_table_length;k++)
					{
						tmp.exception_table[k]=new CodeAttribute.exception_tbl();
						tmp.exception_table[k].start_pc=readShort();
						tmp.exception_table[k].end_pc=readShort();
						tmp.exception_table[k].handler_pc=readShort();
						tmp.exception_table[k].catch_type=readShort();
					}
					// Code carries its own nested attributes, which are handled like the outer
					// ones, with only two kinds decoded.
					tmp.attributes_count=readShort();
					if(tmp.attributes_count != 0)
						tmp.attributes=new Attribute[tmp.attributes_count];
					for(int k=0;k < tmp.attributes_count;k++)
					{
						attrib_id=readShort();
						// The nested attribute length is read before dispatching, so unknown kinds
						// can be skipped with it.
						int aligh=readInteger();
						
						cp=getConstantPoolItem(attrib_id);
						if(cp instanceof ConstantUtf8Info)
							setIndex((ConstantUtf8Info)cp,attrib_id);

						if(attrib_id == this.line_number_table_index)
						{
							tmp.attributes[k] =new LineNumberTableAttribute();
							LineNumberTableAttribute tmp1=(LineNumberTableAttribute)tmp.attributes[k];

							tmp1.attribute_name_index=attrib_id;
							tmp1.attribute_length=aligh;
							// Each line number entry pairs a start pc with a source line, two
							// bytes each.
							tmp1.line_number_table_length=readShort();
							if(tmp1.line_number_table_length != 0)
							{
								tmp1.line_number_table=new LineNumberTableAttribute.line_number_tbl[tmp1.line_number_table_length];
								for(int m=0;m < tmp1.line_number_table_length;m++)
								{
									tmp1.line_number_table[m]=new LineNumberTableAttribute.line_number_tbl();
									tmp1.line_number_table[m].start_pc=readShort();
									tmp1.line_number_table[m].line_number=readShort();
								}
							}
						}
						else if(attrib_id == this.local_variables_index)
						{
							tmp.attributes[k] =new LocalVariableTableAttribute();
							LocalVariableTableAttribute tmp1=(LocalVariableTableAttribute)tmp.attributes[k];
							tmp1.attribute_name_index=attrib_id;
							tmp1.attribute_length=aligh;
							// Each local variable entry is five two-byte fields, the last being
							// the local slot.
							tmp1.local_variable_table_length=readShort();
							if(tmp1.local_variable_table_length != 0)
								tmp1.local_variable_table=new LocalVariableTableAttribute.local_variable_tbl[tmp1.local_variable_table_length];
							for(int m=0;m<tmp1.local_variable_table_length;m++)
							{
								tmp1.local_variable_table[m] =new LocalVariableTableAttribute.local_variable_tbl();
								tmp1.local_variable_table[m].start_pc=readShort();
								tmp1.local_variable_table[m].length=readShort();
								tmp1.local_variable_table[m].name_index=readShort();
								tmp1.local_variable_table[m].signature_index=readShort();
								tmp1.local_variable_table[m].slot=readShort();
							}
						}
						else
						{
							// Unrecognised nested attributes are skipped by the length read up
							// front and leave a null slot.
							skip(aligh);
							tmp.attributes[k]=null;
						}
					}
				}//Ends attrib id if

			  else if  (attrib_id == this.exceptions_index)
			  {
					fi.attributes[j] =new ExceptionsAttribute();
					ExceptionsAttribute tmp=(ExceptionsAttribute)fi.attributes[j];
					tmp.attribute_name_index=attrib_id;
					tmp.attribute_length=readInteger();
					// Followed by that many two-byte constant pool indices of the declared
					// exception classes.
					tmp.number_of_exceptions=readShort();
					if(tmp.number_of_exceptions != 0)
						tmp.exception_index_table=new int[tmp.number_of_exceptions];
					
					for(int k=0;k < tmp.number_of_exceptions;k++)
					{
						tmp.exception_index_table[k]=readShort();
					}
			   }

			   else if (attrib_id == this.synthetic_index)
			   {
					fi.attributes[j] =new SyntheticAttribute();
					SyntheticAttribute tmp=(SyntheticAttribute)fi.attributes[j];

					tmp.attribute_name_index=attrib_id;
					tmp.attribute_length=readInteger();
					
			   }
			  
			   else if (attrib_id == this.deprecated_attrib_index)
			   {
					fi.attributes[j] =new DeprecatedAttribute();
					DeprecatedAttribute tmp=(DeprecatedAttribute)fi.attributes[j];

					tmp.attribute_name_index=attrib_id;
					tmp.attribute_length=readInteger();
					skip(tmp.attribute_length);
			   }
				  
			  else
			  {	
				  // As with fields, unknown method attributes are skipped by their four-byte
				  // length.
				  skip(readInteger());
			   	  fi.attributes[j]=null;
			  }
		  }//ends for loop attribute count
		}
	}
	}

	/**
	 * Reads the class-level attribute table that ends the file; only SourceFile, InnerClasses and
	 * Deprecated are decoded.
	 */
	private void readAttributes() throws IOException {	
		this.attributes_count = readShort();

		if(this.attributes_count > 0)
			this.attributes=new Attribute[this.attributes_count];
		else
			return;

		for(int i=0;i < this.attributes_count;i++)
		{
			int aligh;
			int attrib_id=readShort();
			ConstantUtf8Info cp=(ConstantUtf8Info)getConstantPoolItem(attrib_id);
            if(cp != null)
	            setIndex(cp, attrib_id);

			if(attrib_id == this.sourcefile_attrib_index)
			{
				this.attributes[i] =new SourceFileAttribute();
				SourceFileAttribute tmp=(SourceFileAttribute)this.attributes[i];
				tmp.attribute_name_index=attrib_id;
				tmp.attribute_length=readInteger();
				// SourceFile holds one two-byte index naming the source file.
				tmp.sourcefile_index=readShort();
			}
			
			else if(attrib_id == this.innerclass_index)
			{
				this.attributes[i] =new InnerClassAttribute();
				InnerClassAttribute tmp=(InnerClassAttribute)this.attributes[i];
				tmp.attribute_name_index=attrib_id;
				tmp.attribute_length=readInteger();
				tmp.number_of_classes=readShort();
				// The array is allocated even when the count is zero, unlike the other tables
				// here.
				InnerClassInfo [] arr=new InnerClassInfo[tmp.number_of_classes];
				tmp.classes=arr;
				
				for(int m=0; m< tmp.number_of_classes; m++)
				{
					arr[m]=new InnerClassInfo();
					if(arr[m] == null)
						continue;

					// Each inner class record is four two-byte fields: inner class, outer class,
					// simple name and access flags.
					arr[m].inner_class_info_index=readShort();
					arr[m].outer_class_info_index=readShort();
					arr[m].inner_name_index=readShort();
					arr[m].inner_class_access_flags=readShort();
				}
			}

			else if (attrib_id == this.deprecated_attrib_index)
			{
				this.attributes[i] =new DeprecatedAttribute();
				DeprecatedAttribute tmp=(DeprecatedAttribute)this.attributes[i];

				tmp.attribute_name_index=attrib_id;
				aligh=readInteger();
				tmp.attribute_length=aligh;
				// The body is skipped by its length, as in the field and method tables.
				skip(aligh);
			}
			
			else
			{
				// Skipped by length; the attribute slot stays null.
				skip(readInteger());
				this.attributes[i]=null;
			}
		}
	}

	// Remembers the constant pool index of each known attribute name
	private void setIndex(ConstantUtf8Info cp, int attrib_id) {
		
		// Names are compared exactly and case-sensitively; if a name appears at more than one
		// index, the last one seen wins.
		String tmp=cp.value;

		if (tmp.equals("Code"))
		{
			this.code_index=attrib_id;
		}
		else if(tmp.equals("Exceptions"))
		{
			this.exceptions_index=attrib_id;
		}
		else if(tmp.equals("LineNumberTable"))
		{
			this.line_number_table_index=attrib_id;
		}
		else if(tmp.equals("LocalVariableTable"))
		{
			this.local_variables_index=attrib_id;
		}
		else if(tmp.equals("ConstantValue"))
		{
			this.constant_value_index=attrib_id;
		}
		else if(tmp.equals("Synthetic"))
		{
			this.synthetic_index=attrib_id;
		}
		else if(tmp.equals("InnerClasses"))
		{
			this.innerclass_index=attrib_id;
		}
		else if(tmp.equals("SourceFile"))
		{
			this.sourcefile_attrib_index=attrib_id;
		}
		else if(tmp.equals("Deprecated"))
		{
			this.deprecated_attrib_index=attrib_id;
		}
	}

	private int readInteger() throws IOException
	{
		// Reads four bytes big-endian as a signed int.
		return fs.readInt(); 
	}
	private int readShort() throws IOException
	{
		// Reads two bytes big-endian as an unsigned value from 0 to 65535.
		return fs.readUnsignedShort();
	}

	private int readByte() throws IOException
	{
		return fs.readUnsignedByte();
	}

	private char readChar() throws IOException
	{
		return fs.readChar();
	}

	private void readBytes(byte [] tmp) throws IOException
	{
		fs.readFully(tmp);
	}
	
  //reads UTF with two byte length prefix in big endian
	private String readUTF() throws IOException
	{
		return fs.readUTF();
	}

	private String readUnicode() throws IOException
	{
		// A two-byte count followed by that many two-byte chars; a count of 3 consumes 8 bytes in
		// all.
		int l = readShort();
		char [] ch=new char[l];
		for(int i = 0; i < l; i++)
		{
			ch[i] = readChar();
		}
		return new String(ch);
	}
	   

	private void skip(int count) throws IOException
	{
		// Advances past bytes the parser does not decode.
		fs.skipBytes(count);
	}

	/**
	 * Returns false only when the magic number does not match, with nothing after the magic number
	 * consumed; truncated or short input surfaces as an IOException from the stream instead.
	 */
	public boolean read() throws IOException {

		
		readMagicNumber();	
	
		// The int literal 0xCAFEBABE is negative and widens to long with the same sign extension
		// as magic, so the two compare equal.
		if (this.magic != 0xCAFEBABE)
			return false;
		
		readVersionNumber();
		readConstantPool();
		readAccessFlag();
		readThisClass();
		readSuperClass();
		readInterfaces();
		readFields();
		// Passing true decodes each Code body, including its bytecode and exception table.
		readMethods(true);
		readAttributes();
		
		return true;
	}

	/**
	 * Needs the constant pool from a prior read; null pool slots print as "null".
	 */
	void dump() {
		
		System.out.println ( "Magic =" + this.magic);
		System.out.println ( "minor_version =" + this.minor_version);
		System.out.println ( "major_version =" + this.major_version);
	    System.out.println ( "constant_pool_count =" + this.constant_pool_count + " len = " + this.constant_pool.length);
	    
	    for (int i=0; i < this.constant_pool.length; i++) {
	    	System.out.println(this.constant_pool[i]);
	    }
		System.out.println ( "access_flag =" +  this.access_flag);	
		System.out.println ( "this_class =" +  this.this_class);	
		System.out.println ( "super_class =" + this.super_class);	
		System.out.println ( "interface_count =" +  this.interface_count);	
		
		if (this.interfaces != null) {
			for (int i =0; i < this.interfaces.length; i++) {
				System.out.println("InterfaceIndex = " + this.interfaces[i]);
			}
		}
			
		System.out.println ( "field_count =" +  this.field_count);	
		if (this.fields != null) {
			for (int i =0; i < this.fields.length; i++) {
				System.out.println("Field" + i + "-" + this.fields[i]);
			}
		}
		
		System.out.println ( "method_count =" +  this.method_count);	
		if (this.methods != null) {
			for (int i =0; i < this.methods.length; i++) {
				System.out.println("Method" + i + "-" + this.methods[i]);
			}
		}
		
	
	}
	
	// Reads a class file only far enough to find the name of the class.
	
	
	private String getThisClassName() 
	{
		// An out-of-range this_class index yields an empty name instead of a lookup.
		String cb="";
		if(this.this_class < this.constant_pool_count)
		{
			// this_class points at a Class entry whose name_index points at the Utf8 holding the
			// internal name.
			ConstantClassInfo my_this=(ConstantClassInfo)this.constant_pool[this.this_class];
			cb=((ConstantUtf8Info)this.constant_pool[my_this.name_index]).value;
		}
		// Internal names use slashes, so "java/lang/String" becomes "java.lang.String".
		return cb.replace('/', '.');
	}
	
	/**
	 * Throws NumberFormatException when the condition is false, although the signature declares
	 * NullPointerException.
	 */
	public static void assertCondition(boolean value) throws NullPointerException
	{
		if (value == false) 
		{
			throw new NumberFormatException("Assertion failed");
		}
	}

	/**
	 * Same check with the message appended after "Assertion failed:".
	 */
	public static void assertCondition(boolean value, String msg) throws NullPointerException
	{
		if (value == false) 
			throw new NumberFormatException("Assertion failed:" + msg);
	}


	/**
	 * Reads only up to this_class, leaving the stream positioned at the superclass index; returns
	 * null on a magic mismatch.
	 */
	public String readClassName() throws IOException
	{
		readMagicNumber();
		if(this.magic != 0xCAFEBABE)
			return null;
		
		readVersionNumber();
		readConstantPool();
		readAccessFlag();
		readThisClass();

		return this.getThisClassName();
	}
			
}
