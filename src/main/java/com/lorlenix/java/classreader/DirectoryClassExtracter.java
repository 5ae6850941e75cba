package com.lorlenix.java.classreader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;


/**
* A class file (in JVM format) extracter from directory.
*/ 
public class DirectoryClassExtracter implements ClassExtracter {
	/*
	 The directory on file system where the class files are searched.
	*/
    private String dir;
	

	
	/**
	 * The canonical path is kept when it can be resolved. If getCanonicalPath fails, the trace is
	 * printed and the path is kept as given.
	 */
	public DirectoryClassExtracter(String dir) {
		File f = new File(dir);
		try {
			dir = f.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}

        this.dir = dir;
    } 

    /**
     * Returns an open stream on the class file, or null when the file is not in this directory.
     * The caller closes the stream.
     */
    public InputStream findFile(String classname) {
		
		// Default-package names carry a "#default." prefix, and only the part after the last dot
		// is used, so "#default.Foo" maps to Foo.class at the root.
		if (classname.startsWith("#default.")) {
			int i = classname.lastIndexOf(".");
			if (i != -1) {
				classname = classname.substring(i+1);
			}
		} else {
			// Dotted names map to nested directories, e.g. a.b.C -> a/b/C.class under dir.
			classname = convertJavaNameToJVMName(classname);
		}
	
		File file = new File(this.dir, classname + ".class");
		String filename = file.getAbsolutePath();

		InputStream is = null;
		
		try {
			is = new FileInputStream(filename);
		} catch(IOException e) {
			// The class file is not present in this directory.
		}
		
		return is;
    } 
	
	
	/**
	 * convert a java(long) name to the format in the case of JVM. (e.g.,a.b.c -> a/b/c)
	 */
	private static String convertJavaNameToJVMName(String cname) {
		return cname.replace('.',File.separatorChar);
	}

	/**
	 * Collects .class file names relative to the root, plus the set of directory prefixes seen
	 * during a recursive walk.
	 */
	class FilterClass implements FilenameFilter {
		private Vector matchingFiles = new Vector();
		private Set dirSet = new HashSet();
		/**
		 * @return A vector of files matching by FilenameFilter.
		 */
		Vector getMatchedFiles() {
			return this.matchingFiles;
		}

		Set getDirectoryList() {
		 	return dirSet;
		}
		/**
		* @return true if the specified File is selected based on the FilenameFilter
		* @param dir		The path for the directory list the files.
		* @param name		The name of file.
		*/
		public boolean accept(File dir, String name) {
			if (name.endsWith(".class")) {
				return true;
			} else {
				return false;
			}
		}
	
		/**
		* Recursively list the files under the path specified. The files are 
		* fled into the vector {@link #matchingFiles}
		* @param dir		The directory to start with
		* @param dirName	The name of the directory(being actually). This ensures that 
		*					the names of the files that are returned are anchored based
		*					on the dirName specified.
		*					
		*/
		boolean addFilesInDirectory(String dir, final String dirName, boolean recurse) {
			///First list the files in the specified directory
			File f = new File(dir);
		
			if (f.isDirectory() == false) {
				///The dir is not a directory.
				return false;
			}
			

			File[] list = f.listFiles(this);
			if (list == null) {
				///The directory cannot be read.
				return false;
			}
		
			for (int i = 0; i < list.length; i++) {
				// Each name is prefixed with dirName so it stays relative to the root, e.g. "a/b/"
				// + "C.class" -> "a/b/C.class".
				matchingFiles.add(dirName + list[i].getName());
			}

			if (recurse) {
				///If the recursive flag is set then list files in the sub directories.
				FilenameFilter subdir = new FilenameFilter() {
					public boolean accept(File dir, String name){
						
						///Add the directory to the dirset.
						if (dir != null && dir.isDirectory()) {
							
							// The root is recorded as "#default". A directory is only recorded
							// when it has at least one entry.
							if (dirName == "") {
								dirSet.add("#default");
							} else {
								dirSet.add(dirName);
							}
							
							return true;
                        }
						else {
							return false;
						}
                	}
				};
		
				list = f.listFiles(subdir);

				for (int i = 0; i < list.length; i++) {
                    // The child prefix adds the subdirectory name and a separator, so names found
                    // below stay relative to the root.
                    addFilesInDirectory(list[i].getAbsolutePath(), dirName + list[i].getName() + File.separator, recurse);
				}
			}
		
			return true;
		}

	}

    /**
     * Strips base from the front and trims the rest, e.g. "/x/y/A.class" with base "/x/" ->
     * "y/A.class". Returns null when fullpath does not start with base.
     */
    public static String getRelPath(String fullpath, String base) {
        if (fullpath.startsWith(base)) {
            return new StringBuffer(fullpath).delete(0, base.length()).toString().trim();
        } 
        return null;
        
    }

	/*
	 * Get all the information about files stored in the object be stored in a given object.
	*/
	public void getPackageClasses(String extn, ASTPackageClasses pckinfo) {
		// Walks the whole tree from the root on every call.
		FilterClass fc = new FilterClass();
		fc.addFilesInDirectory(dir, "", true);
		Vector allfiles = fc.getMatchedFiles();
		Enumeration en = allfiles.elements();
		
		for (;en.hasMoreElements();) {
			String pnt = (String) en.nextElement();

			String pname = null;
			String classname = null;
			
			/// pnt should end with filename.
			int i = pnt.lastIndexOf(File.separatorChar);
			if (i != -1) {
				// The path part becomes the package name, e.g. "a/b/C.class" -> package "a.b",
				// class "C".
				pname = pnt.substring(0,i).replace(File.separatorChar,'.');
				classname = pnt.substring(i+1);
				///If the file name has an extension then strip it off.
				i = classname.lastIndexOf(".");
				if (i != -1) {
					classname = classname.substring(0,i);
				}
			} else {
				// Files directly under the root go into the "#default" package.
				pname = "#default";
				classname = pnt;
				///If the file name has an extension then strip it off.
				i = classname.lastIndexOf(".");
				if (i != -1) {
					classname = classname.substring(0,i);
				}
			}
		
            pckinfo.addClass(pname, classname);
		}
	}

	/*
	 * Get all the directories in which the class files are stored.
	*/
	public Collection getDirectories() {
		// Recorded directories keep their trailing separator, e.g. "a/b/", and the root is stored
		// as "#default".
		FilterClass fc = new FilterClass();
		fc.addFilesInDirectory(dir, "", true);
		
		Collection c = fc.getDirectoryList();

		Vector v = new Vector();

		for (Iterator i = c.iterator(); i.hasNext();) {
			String s = (String) i.next();
			if (s == "#default") {
				s = "";
			}
			File pf = new File(dir, s);
				
			///Only the class files under the current directory!
			FilenameFilter fn = new FilenameFilter() {
				public boolean accept(File ndir, String name) {
					if (name.endsWith(".class")) {
						return true;
					} else {
						return false;
					}
		  		}
			};
		
			File[] comps = pf.listFiles(fn);
			// Directories with no .class file directly inside them are left out.
			if (comps == null || comps.length == 0) {
				continue;
			}

			
			///If the component list is not empty then there are some class files
			///under this director.
			// Add only if there are class files present in the dir
			if (s == "") {
				v.add("#default");
			} else {
				// Separators become dots and the trailing separator is dropped, e.g. "a/b/" ->
				// "a.b".
				StringBuffer sb = new StringBuffer(s.replace(File.separatorChar,'.'));
				v.add(sb.deleteCharAt(sb.length()-1).toString());
			}
		}
		
		return v;
	}

	/**
	 * Lists file names ending in ext directly inside the package named dir. Returns null when dir
	 * is not among getDirectories().
	 */
	public Collection getFilesInDirectory(String dir, String ext) {
		///Get the list of directories in the root folder.
		Collection dirs = getDirectories();

		Vector v = null;

		for (Iterator i = dirs.iterator(); i.hasNext();) {
			String pkg = (String) i.next();
			if (!pkg.equals(dir)) {
				///This is not the directory we are looking for!!
				continue;
			}
			
			// "#default" stands for the root, as in getDirectories.
			String path = pkg.equals("#default") ? "" : convertJavaNameToJVMName(pkg);

			File pf = new File(this.dir, path);
			///Only the class files under the current directory!
			final String extn = ext;
			FilenameFilter fn = new FilenameFilter() {
				public boolean accept(File ndir, String name) {
					if (name.endsWith(extn)) {
						return true;
					} else {
						return false;
					}
		  		}
			};
		
			File[] comps = pf.listFiles(fn);
			
			v = new Vector();
			
			for (int j = 0; j < comps.length; j++) {
				String s = comps[j].toString();
				// Only the part after the last separator is kept as the name.
				int pos = s.lastIndexOf(File.separatorChar);
				if (pos != -1) {
					s = s.substring(pos+1);
				}
				v.add(s);
			}
		} 
		
		return v;
	}
}
