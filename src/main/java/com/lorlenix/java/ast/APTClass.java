package com.lorlenix.java.ast;

public class APTClass extends APTInterface{
	

	public APTClass(String simpleclsname, ASTModifier modifier,ASTTypeSignature superclass) 
	{
		super(simpleclsname,modifier);	
		this.superCls  = superclass;
	}
	
	public ASTTypeSignature getSuper() 
	{
		return superCls;
	}
	
	public boolean isInterface() 
	{
		return false;
	}
	
	public int getElementType() 
	{
		return APT_CLASS_ELEMENT_TYPE.APT_CLASS;
	}
	
	/**
	 * Prints a package line, then the class header with its superclass when set.
	 * APTInterface.toString adds the implements list, members and closing brace; it skips its own
	 * header because isInterface is false here.
	 */
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append("package "+packName+";\n");
 		if (!isInterface()) {
			s.append(modifier.toString());
			s.append(" class "+simpleName);
			if(superCls!=null)
				s.append(" extends "+superCls);
		}
		s.append(super.toString());
		return s.toString();
	}
	
	private ASTTypeSignature superCls = null;


}
