/*
 * Resolves Java class names against a classpath string of ';'-separated entries. setClassPath
 * splits the string, keeps each entry containing "jar" or naming an existing directory, and builds
 * one ClassExtracter per kept entry, in classpath order, in extractList. All lookups (findClass,
 * getPackages, getClassesInPackage, getPackageClasses) walk extractList in that order and delegate
 * to each extracter. The no-argument constructor leaves extractList empty, so lookups find nothing
 * until setClassPath is called.
 */
package com.lorlenix.java.classreader;

import com.lorlenix.java.ast.APTInterface;
import com.lorlenix.java.ast.ASTClassFileInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

public class JavaClassLoader {
	/**
	 * Holds the raw tokens from split, then, after evaluateClassPaths, only the entries that got
	 * an extracter, in the same order as extractList.
	 */
	private Vector ClassLoaderExtracters = null;
	private String CLASSPATH = null;
	private Vector extractList = new Vector();
	
	public JavaClassLoader() {
		
	}
	
	public JavaClassLoader(String classpath) {
		this.setClassPath(classpath);
	}

	public void setClassPath(String classpath) {
		this.CLASSPATH = classpath;
		ClassLoaderExtracters = null;

		this.ClassLoaderExtracters = new Vector();
		split(classpath, ClassLoaderExtracters);
		this.evaluateClassPaths();
	}

	public String getClassPath() {
		return this.CLASSPATH;
	}

	///Split the string into tokens separated by ';'. The delimiters are returned
	///as tokens too. The tokens are stored in the vector called tokens
	private static void split(String classpath, Vector tokens) {
		// For example "a.jar;lib" yields "a.jar", ";", "lib"; two ';' in a row produce no empty
		// token between them.
		StringTokenizer str = new StringTokenizer(classpath, ";", true);

		for (; str.hasMoreTokens(); ) {
			String tok = str.nextToken();
			tokens.add(tok);
		}
	}

	private boolean isZipFile(String entry) {
		// Matches "jar" anywhere in the entry, not only as an extension, so "jars/classes" counts
		// as a jar and is never checked as a directory.
		int i = entry.lastIndexOf("jar");

		if (i != -1) {
			///Yes this is a zip file.
			return true;
		} else {
			return false;
		}
	}
 
	///Is this a directory
	private boolean isDirectory(String entry) {
		File file = new File(entry);
		if (file.isDirectory()) {
			///This is a directory
			return true;
		} else {
			return false;
		}
	}


	private void evaluateClassPaths() {

		Vector newpaths = new Vector();

		Enumeration e = ClassLoaderExtracters.elements();

		for (;e.hasMoreElements();) {
			String entry = (String) e.nextElement();
			ClassExtracter eector;
			// Is this a ZIP file?
			boolean iszipfile = isZipFile(entry);
			if (iszipfile) {
				eector = new  JarFileClassExtracter(entry);
			} else if (isDirectory(entry)) {
				eector = new  DirectoryClassExtracter(entry);
			} else {
				// Not a jar file nor a directory
				continue;
			}

			// An entry is recorded only once its extracter is built, keeping newpaths and
			// extractList in step.
			newpaths.add(entry);
			extractList.add(eector); 
		}
	
		//
		///Now the newpaths vector will have the all valid class paths.
		///This should replace the orginal vector list.
		//
		this.ClassLoaderExtracters = null;
		this.ClassLoaderExtracters = new Vector();

		ClassLoaderExtracters.addAll(newpaths);
	}

	private InputStream toByteStream(InputStream is) throws IOException {
		byte[] data = new byte[is.available()];
		is.read(data);

		is = new ByteArrayInputStream(data);
		return is;
	}

	/**
	 * Asks each extracter in classpath order for the class's stream, parses it with cfile as
	 * handler and builds an APTInterface; the first non-null result wins. A null from makeClass
	 * moves on to the next entry, while any exception from reading propagates.
	 */
	public APTInterface findClass(String javaName, ASTClassFileInfo cfile) throws IOException {
		///First get the name of the file.
		APTInterface lapt= null;

		String fname = javaName.replace('.',File.separatorChar)+".class";

		for (Enumeration e = extractList.elements(); e.hasMoreElements();) {
			ClassExtracter eector = (ClassExtracter) e.nextElement();
			InputStream is = eector.findFile(javaName);
			if (is != null) {
				ClassFileReader cfr= null;
				try {
					///Construct a classfile reader
					cfr= new ClassFileReader(is);

					cfr.setHandler(cfile);

					cfr.read();

					lapt= cfr.makeClass(this);
				} finally {
					// Closing in finally releases the file or jar stream even when parsing throws.
					is.close();
				}
			}
			
			if (lapt != null) {
				return lapt;
			}
		}
		///Didn't get
		return null;	
	}

	/**
	 * Unions the package names of all extracters without duplicates; returns null when extractList
	 * is empty, and skips a null list such as one from a jar that failed to open.
	 */
	public Collection getPackages() {
		Set packages = null;
		for (Enumeration e = extractList.elements(); e.hasMoreElements();) {
			ClassExtracter eector = (ClassExtracter) e.nextElement();
			Collection lpacks = eector.getDirectories();
		
			if (packages == null) {
				packages = new HashSet();
			}
		
			if (lpacks != null) {
				packages.addAll(lpacks);
			}
		}

		return packages;
	}
	
	/**
	 * The first extracter that lists any file answers. The same package in later classpath
	 * entries is not consulted.
	 */
	public Collection getClassesInPackage(String pname) {
		for (Enumeration e = extractList.elements(); e.hasMoreElements();) {
			ClassExtracter eector = (ClassExtracter) e.nextElement();
			Collection lpacks = eector.getFilesInDirectory(pname, ".class");
			if (lpacks != null && !lpacks.isEmpty()) {
				return lpacks;
			}
		}

		return null;
	}
	
	/**
	 * Every extracter adds into the same ASTPackageClasses, so packages spread over several
	 * entries are merged.
	 */
	public ASTPackageClasses getPackageClasses() {
		ASTPackageClasses pc = new ASTPackageClasses();
		for (Enumeration e = extractList.elements(); e.hasMoreElements();) {
			ClassExtracter eector = (ClassExtracter) e.nextElement();
			eector.getPackageClasses(".class", pc);
		}
		
		return pc;
	}
	
	public static void main(String[] args) throws IOException {

		
		long xsta = System.currentTimeMillis();
		// The classpath is read from the system property named classpath, with a built-in default.
		String cpstr1 = System.getProperty("classpath", "m:\\improvedlanggen\\;c:\\wdklite");
		
		JavaClassLoader jc = new JavaClassLoader(cpstr1);

		// With an argument, only that class is looked up and printed; otherwise every listed class
		// in every package is loaded.
		if (args.length > 0) {

			APTInterface mc = jc.findClass(args[0], null);
			if (mc != null) {
				System.out.println(mc.toString());
			} else {
				System.out.println("Find Class failed");
			}
			return;
		}


		ASTPackageClasses pc = jc.getPackageClasses();
		for (Iterator i = pc.getPackages().iterator(); i.hasNext();) {

			String pname = (String) i.next();
			for (Iterator j = pc.getClassesInPackage(pname).iterator(); j.hasNext();) {
				String cname = (String) j.next();
				String cname1 = pname + "." + cname;
				APTInterface mc = null;
				try {
					// Catching Throwable keeps one unreadable class from stopping the sweep over
					// the rest.
					mc = jc.findClass(cname1, null);
				} catch(Throwable e) {
					e.printStackTrace(System.out);
				}
			}
		}

		jc.getClassesInPackage("com.lorlenix.app");
		jc.getPackages();

		long xend = System.currentTimeMillis();
	}
}
