/*
 * Keeps a sorted map from package names to sorted sets of simple class names, and resolves textual
 * references against it. addClass fills the map, while getPackages, getClassesInPackage and
 * toString read it back. resolveName splits a reference such as "a.b.C#m(int)" into package, class
 * and member, and calls findClassName to look up an unqualified class in every package.
 * findMethodOrFieldInClass matches a member string against the methods and fields of an
 * APTInterface.
 */
package com.lorlenix.java.classreader;

import com.lorlenix.java.ast.APTClassElement;
import com.lorlenix.java.ast.APTConstructor;
import com.lorlenix.java.ast.APTField;
import com.lorlenix.java.ast.APTFormalParameterNode;
import com.lorlenix.java.ast.APTInterface;
import com.lorlenix.java.ast.ASTTypeSignature;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class ASTPackageClasses {
	/**
	 * Keys are package-name Strings and values are TreeSets of class names, so packages iterate
	 * alphabetically and each package holds a class name once.
	 */
	private TreeMap packCls = new TreeMap();

	public ASTPackageClasses() {}

	/**
	 * Scans for an existing entry for the package and adds to its set, or creates a new set.
	 * Adding "C" to "a.b" twice still leaves a.b -> {C}.
	 */
	public void addClass(String pack, String className) {
		boolean found= false;
		Iterator it= packCls.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry= (Map.Entry) it.next();
			String key= (String) entry.getKey();
			if (pack.equals(key)) {
				found= true;
				Set t= (Set) entry.getValue();
				t.add(className);
				packCls.put(pack, t);
			}
		}
		if (!found) {
			TreeSet t= new TreeSet();
			t.add(className);
			packCls.put(pack, t);
		}
	}


	/**
	 * Copies the keys into a new Vector in sorted order, so changing the result does not change
	 * the map.
	 */
	public Collection getPackages() {
		List strList = new Vector();
		Iterator it= packCls.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry= (Map.Entry) it.next();
			String key= (String) entry.getKey();
			strList.add(key);
		}
		return strList;
	}

	/**
	 * Returns the stored set itself rather than a copy, so adding to it changes this map. Returns
	 * null for an unknown package.
	 */
	public Collection getClassesInPackage(String pack) {
		Collection col= null;
		Iterator it= packCls.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry= (Map.Entry) it.next();
			String key= (String) entry.getKey();
			if (pack.equals(key)) {
				col= (Set) entry.getValue();
				return col;
			}
		}
		return null;
	}


	public String toString() {
		String ret= "";
		Iterator it= packCls.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry= (Map.Entry) it.next();
			String key= (String) entry.getKey();
			// Each package is printed as " key .. " plus its name, followed by one line per class.
			ret= ret + " key .. " + key + "\n";
			Iterator it2= ((Set) entry.getValue()).iterator();
			while (it2.hasNext()) {
				ret= ret + it2.next() + "\n";
			}
		}
		return ret;
	}


	/**
	 * Splits a name into package, class and member parts and checks the
	 * package/class against the known classes.
	 **/

	public boolean resolveName(APTInterface apti, String name, StringBuffer packageName, StringBuffer className, StringBuffer memberName) {
		boolean found= false;
		String pack= "";
		String cls= "";
		String member= "";
		// The last '#' separates class from member, so "a.b.C#m(int)" gives cls "a.b.C" and member
		// "m(int)". A name whose only '#' starts "#default" is parsed as if it had no '#'.
		int idx= name.lastIndexOf('#');

		if (idx != -1 && !(name.startsWith("#default") && idx == 0)) { //found # sign/string representing method in a class.
			found= true;
			member= name.substring(idx + 1);
			cls= name.substring(0, idx);
		}
		else { //does not have a #, need to parse further
			int brace1= name.lastIndexOf(')');
			int brace2= name.lastIndexOf('(');
			if (brace2 != -1 && brace1 != -1) {
				// The search starts at '(' and goes backward, so dots inside the arguments are
				// ignored. "a.b.C.m(java.lang.String)" gives cls "a.b.C" and member
				// "m(java.lang.String)".
				int idx2= name.lastIndexOf(".", brace2);
				if (idx2 != -1) {
					found= true;
					member= name.substring((idx2 + 1));
					cls= name.substring(0, idx2);
				}
			}
			else {
				// A leading '.' names only a member, so the class is left empty and later filled
				// in from apti.
				if (name.startsWith(".")) { //this variable field or type, assign to member string.
					member= name.substring(1);
				}
				else {
					//class or package name
					cls= name;
				}
			}
		}
		boolean found2= false;
		// With no dot, the class is unqualified and takes apti's package. For example, "C" with
		// apti in "x.y" becomes pack "x.y", cls "C".
		idx= cls.lastIndexOf('.');
		// split a qualified name into package and class
		if (idx == -1) {
			if (apti != null) {
				pack= apti.getPackageName();
				if (cls.length() == 0) {
					cls= apti.getSimpleName();
				}
			}
			found2= false;
		}
		else {
			pack= cls.substring(0, idx);
			cls= cls.substring(idx + 1);
			found2= true;
		}
		boolean found1= false;
		if (pack.length() != 0) {
			String s= pack + "." + cls;
			TreeSet t= (TreeSet) packCls.get(pack);
			if (t != null) {
				Iterator it= t.iterator();
				while (it.hasNext()) {
					String str= (String) it.next();
					if (str.equals(cls)) {
						found1= true;
						break;
					}
				}
			}
		}
		if (!found1) {
			String cls1= cls;

			// Only unqualified names fall back to searching all packages, and a hit replaces the
			// package taken from apti.
			if (!found2) {
				StringBuffer sb1= new StringBuffer();
				StringBuffer sb2= new StringBuffer();

				found1= findClassName(cls1, sb1, sb2);
				if (found1) {
					pack= sb1.toString();
					cls= sb2.toString();
				}
			}
		}
		if (!found1) {
			// As a last resort, the whole input is tried as a package name. For example, a known
			// "java.util" gives pack "java.util" with empty class and member.
			if (packCls.get(name) != null) {
				pack= name;
				cls= "";
				member= "";
				found1= true;
			}
		}
		// The buffers are cleared and then filled with the parsed parts even when the result is
		// false.
		packageName.setLength(0);
		className.setLength(0);
		memberName.setLength(0);
		packageName.append(pack);
		className.append(cls);
		memberName.append(member);

		return found1;
	}


	/**
	 * Appends to the buffers without clearing them, so callers must pass empty buffers. Returns
	 * true when the class is found, or when the name is itself a package.
	 */
	public boolean findClassName(String className, StringBuffer packageName, StringBuffer mainClass) {
		boolean found= false;
		String clsName= "";
		String pack= "";
		int ix= className.lastIndexOf('.');
		if (ix != -1) {
			pack= className.substring(0, ix);
			clsName= className.substring(ix + 1);
			TreeSet t= (TreeSet) packCls.get(pack);
			if (t != null) {
				Iterator it= t.iterator();
				while (it.hasNext()) {
					String s= (String) it.next();
					if (s.equals(clsName)) {
						found= true;
						break;
					}
				}
			}
		}
		else {
			String mainClass1= "";
			String packageName1= "";
			String className1= className;
			// Keys come in sorted order, so with duplicates the alphabetically first package
			// containing the class is chosen.
			Iterator it= packCls.keySet().iterator();
			while (it.hasNext()) {
				String key= (String) it.next();

				TreeSet t= (TreeSet) packCls.get(key);
				boolean foundPack= false;
				if (t != null) {
					Iterator it2= t.iterator();
					while (it2.hasNext()) {
						String s= (String) it2.next();
						if (s.equals(className1)) {
							// the first package containing the class wins
							if (mainClass1.length() == 0) {
								clsName= className;
								pack= key;
							}
							mainClass1= className;
							packageName1= key;
							found= true;
						}
						if (found) {
							if (mainClass1.equals(clsName)) {
								foundPack= false;
							}
							else {
								boolean status= true;
								foundPack= true;
							}
						}
					}
				}
			}
		}
		if (!found) {
			if (packCls.get(className) != null) {
				pack= className;
				clsName= "";
				found= true;
			}
		}
		mainClass.append(clsName);
		packageName.append(pack);

		return found;
	}

	public APTClassElement findMethodOrFieldInClass(APTInterface apti, String name1) {
		Vector argList1= new Vector();
		String methName= name1;
		// Splits "m(int, String)" into methName "m" and the argument types ["int", "String"]. A
		// missing ')' takes the rest of the string as the arguments.
		int idx= name1.indexOf('(');
		if (idx != -1) {
			methName= name1.substring(0, idx);
			int brace2= name1.indexOf(')');

			String args= "";
			if (brace2 != -1) {
				args= name1.substring((idx + 1), brace2);

			}
			else {
				args= name1.substring(idx + 1);
			}
			idx= 0;
			while (idx != -1) {
				int inx= args.indexOf(',', idx);
				String argType= "";
				if (inx != -1) {
					argType= args.substring(idx, inx);
					idx= inx + 1;
				}
				else {
					argType= args.substring(idx);
					idx= -1;
				}
				String argType1= argType.trim();
				
				// An empty item ends parsing, so "m()" yields no arguments and "m(int,,long)"
				// yields only "int".
				if (argType1.length() != 0) {
					argList1.add(argType1);
				}
				else {
					break;
				}
			}
		}
		List l= apti.getMethodList();
		Iterator it= l.iterator();
		int argSize= 0;
		boolean argMatch= false;
		// A method matches when its name and argument count match and every argument type passes
		// the comparison below.
		while (it.hasNext()) {
			APTConstructor apM= (APTConstructor) it.next();
			String name= apM.getName();
			if (name.equals(methName)) { //class.method
				List argList= apM.getArgumentList();
				argSize= argList == null ? 0 : argList.size();
				if (argSize == argList1.size()) {
					argMatch= true;
				}
				else {
					continue;
				}
				Iterator it1= argList1.iterator();
				Iterator it2= (argList == null ? new Vector() : argList).iterator();
				while (it2.hasNext() && it1.hasNext()) {

					APTFormalParameterNode apN= (APTFormalParameterNode) it2.next();
					ASTTypeSignature astTs= apN.getType();
					String expectedArgType= (String) it1.next();
					String classNM= astTs.getClassName();
					// A primitive has a null class name and is compared by its printed form. A
					// parameter of class "java.lang.String" accepts "String" through the suffix
					// test, and "java.lang.String[]" through the prefix test, but not
					// "java.lang.StringBuffer".
					if (classNM != null && classNM.length() != 0) {
						if (expectedArgType.equals(classNM) || classNM.endsWith(expectedArgType) || (expectedArgType.startsWith(classNM)
								&& !Character.isJavaIdentifierPart(expectedArgType.charAt(classNM.length())))) {
							// argument type matches
						}
						else {
							argMatch= false;
							break;
						}
					}
					else {
						argMatch= expectedArgType.equals(astTs.toString());
					}
					if (!argMatch) { //can break
						break;
					}
				}
				if (argMatch) {
					return apM;
				}
			}
		}
		// With no argument types given, a field of that name is tried first. After that, the first
		// method of that name is accepted whatever its arity.
		if (argList1.size() == 0) {
			List l1= apti.getFieldList();
			Iterator it3= l1.iterator();
			while (it3.hasNext()) {
				APTField apfld= (APTField) it3.next();
				String name= apfld.getName();
				if (name.equals(methName)) {
					return apfld;
				}
			}
			l= apti.getMethodList();
			it= l.iterator();
			while (it.hasNext()) {
				APTConstructor apM= (APTConstructor) it.next();
				String name= apM.getName();
				if (name.equals(methName)) { //class.method
					return apM;
				}
			}

		}
		// Returns null when no method or field matches.
		return null;
	}
}
