package com.lorlenix.java.classreader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * A class file (in JVM format) extracter from jar file.
 */
public class JarFileClassExtracter implements ClassExtracter {
    private JarFile jarFile = null;

    /**
     * If the jar cannot be opened, the error is printed and jarFile stays null, so every query
     * returns null or does nothing.
     */
    public JarFileClassExtracter(String fname) {
        try {
            jarFile = new JarFile(fname);
        } catch (IOException e) {
            System.out.println("Failed to reade Jar file " + fname);
        }
    }

    /**
     * convert a java name to the format in the case of JVM. (e.g.,
     * a.b.c -> a/b/c)
     */
    private static String ConvertJavaNameToJVMName(final String str) {
        // Jar entry names always use '/', whatever the platform separator.
        return str.replace('.', '/');
    }

    /**
     * Get the specified class file stored in jar file as byte stream
     */
    public InputStream findFile(String className) {
        if (jarFile == null) {
            return null;
        }

        String fname = ConvertJavaNameToJVMName(className) + ".class";

        ZipEntry ze = jarFile.getEntry(fname);

        if (ze != null) {
            try {
                return jarFile.getInputStream(ze);
            } catch (IOException e) {
                System.out.println("Failed to read file" + fname + " from jar " + jarFile.toString());
            }
        }

        return null;
    }

    /**
     * Get all the information about files stored in the object be stored
     * in a given object.
     */
    public void getPackageClasses(String extension,
            ASTPackageClasses pkgInfo) {
        if (jarFile == null) {
            return;
        }

        Enumeration en = jarFile.entries();

        for (;en.hasMoreElements();) {
            ZipEntry ze = (ZipEntry) en.nextElement();

            // Only files are considered; directories are skipped
            if (!ze.isDirectory()) {
                String name = ze.getName();
                int indx = -1;

                // Does the extension match ?
                indx = name.lastIndexOf(extension);
                if (indx != -1) {
                    int lpos = name.lastIndexOf("/");
                    String classname = null;
                    String pkgname = null;
                    /// This is a class file
                    if (lpos != -1) {
                        pkgname = name.substring(0, lpos);
                        classname = name.substring(lpos + 1);
                        lpos = classname.lastIndexOf(".");
                        if (lpos != -1) {
                            classname = classname.substring(0,lpos);
                        }
                        pkgInfo.addClass(pkgname.replace('/', '.'), classname);
                    }
                }
            }
        }
    }

    /**
     * Get all the directories in which the class files are stored.
     */
    public Collection getDirectories() {
        if (jarFile == null) {
            return null;
        }

        List c = new Vector();

        Enumeration en = jarFile.entries();

        for (;en.hasMoreElements();) {
            ZipEntry ze = (ZipEntry) en.nextElement();

            // Is this a directory?
            if (ze.isDirectory()) {
                String name = ze.getName();
                // If there is a "/" then cut it off at that place
                int lastpos = name.lastIndexOf("/");
                if (lastpos != -1)
                    name = name.substring(0, lastpos);
                // Substitute by "." and return the result
                c.add(name.replace('/', '.'));
            }
        }

        return c;
    }

    /**
     * Lists names directly in the package that contain the extension. Entries in subpackages have
     * a different directory part and are excluded.
     */
    public Collection getFilesInDirectory(String packageName,
            String extension) {
        if (this.jarFile == null) {
            return null;
        }
        List c = new Vector();

        String classFilePackageName = packageName.replace('.', '/');
        Enumeration en = jarFile.entries();

        for (;en.hasMoreElements();) {

            ZipEntry ze = (ZipEntry) en.nextElement();
            String fullname = ze.getName();

            // find the last "/"
            int i = fullname.lastIndexOf("/");

            if (i != -1) {
                String dir = fullname.substring(0, i);
                String name = fullname.substring(i + 1);
                int j = name.lastIndexOf(extension);
                if (dir.equals(classFilePackageName) && j != -1) {
                    c.add(name);
                }
            }
        }
        return c;
    }
}
