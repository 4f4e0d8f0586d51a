package com.lorsalix.ctl.draw.image;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Image files filters
 */
class ImageFilter extends FileFilter 
{  
  public static final String[] imageSuffix = {"gif", "png", "jpg", "jpeg", "bmp", "tiff"};
  
  /* Accept directories and all files whose extension is one of the suffixes in imageSuffix */
  public boolean accept(File aFile) 
  {
    if (aFile.isDirectory()) return true;
    
    String s = aFile.getName();
    int i = s.lastIndexOf('.');
    
    if (i > 0 &&  i < s.length() - 1) 
    {
      String extension = s.substring(i+1).toLowerCase();
      for (int j = 0; j < imageSuffix.length; j++) 
      {
        if (imageSuffix[j].equals(extension)) 
          return true;
      }
    }

    return false;
  }

  public String getDescription() 
  {
    // Directories are also accepted so the user can navigate.
    return "Image File (*.gif, *.png, *.jpg, *.tiff, *.bmp)";
  }
}
