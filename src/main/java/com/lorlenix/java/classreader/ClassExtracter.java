package com.lorlenix.java.classreader;

import java.io.InputStream;
import java.util.Collection;

public interface ClassExtracter {
	
	 public  Collection getDirectories();
		
    /**
     * This method returns the collection of file having the given extension from a given directory
     * @param dir
     * @param ext
     * @return Collection of files
     */
    public  Collection getFilesInDirectory(String dir,String ext);
    
    
    public  InputStream findFile(String fPath);
    
    /**
     * Returns nothing, so any result reaches the caller only through pc.
     */
    public  void getPackageClasses(String name, ASTPackageClasses pc); 
}
