package com.lorlenix.java.classreader;

/**
 * Class description:
 *
 * This is util class to deal with class loader
 */

public class ClassLoaderUtil {
    /**
     * Method to convert JVM classname to Java class name.
     *
     * @param name String classname to be mangled.
     * @return String mangles classname.
     */
    public static String convertJVMNameToJavaClassName(String name){
        // Keeps '$', so "a/B$C" becomes "a.B$C".
        return name.replace('/','.');
    }

    public static String convertJVMNameToJavaName(String name){
        name = name.replace('/','.');
        // Also maps '$' to '.', so "a/B$C" becomes "a.B.C".
        return name.replace('$','.');
    }

    /**
     * Method to convert java name to JVM name of class.
     * @param  cname String
     * @return converted new class name
     */
    public static String convertJavaNameToJVMName(String cname){
        // Example: "java.lang.String" becomes "java/lang/String".
        StringBuffer fdex = new StringBuffer(cname);
        for (int i=0; i < fdex.length(); i++) {
            char ch = fdex.charAt(i);
            if (ch == '.') {
                fdex.replace(i,i+1,"/");
            }
        }
        return (fdex.toString());
    }

    public static boolean canLoadInner(){
        // Always true, so the inner-class check in makeClass rests on its other conditions.
        return true;
    }
}
