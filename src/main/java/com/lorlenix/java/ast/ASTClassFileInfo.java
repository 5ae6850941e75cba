/*
 * Callback base for filling nodes from a class file. Implementations receive a type, a method or
 * constructor, a field or a static initializer, together with the ClassFileReader, and also
 * FieldMethodInfo for members.
 */
package com.lorlenix.java.ast;

import com.lorlenix.java.classreader.ClassFileReader;
import com.lorlenix.java.classreader.FieldMethodInfo;

public abstract class ASTClassFileInfo 
{
	public abstract void handleClass(APTInterface clsptr,ClassFileReader reader);
	public abstract void handleMethod(APTConstructor methptr,FieldMethodInfo info,ClassFileReader reader);
	public abstract void handleField(APTField fldptr,FieldMethodInfo info,ClassFileReader reader);
	public abstract void handleStaticInitializer(APTStaticInitializer clinitptr,FieldMethodInfo info,ClassFileReader reader);
}
