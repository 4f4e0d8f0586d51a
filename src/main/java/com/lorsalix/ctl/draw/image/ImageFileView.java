/*
 * Changes only the type description shown in the image chooser: a file whose extension matches an
 * entry of ImageFilter.imageSuffix is described as "<suffix> File". The other methods return null,
 * which leaves those values to the look and feel.
 */
package com.lorsalix.ctl.draw.image;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * A file view for image files
 */
class ImageFileView extends FileView 
{
  public String getName(File  aFile) 
  {
    return null;
  }

  public String getDescription(File aFile) 
  {
    return null;
  }

  public Icon getIcon(File aFile) 
  {
    return null;
  }

  public String getTypeDescription(File aFile) 
  {
    String ext = getExtension(aFile);
    String type = null;

    if (ext != null) 
    {
      for (int i = 0; i < ImageFilter.imageSuffix.length; i++) 
      {
        if (ext.compareTo(ImageFilter.imageSuffix[i]) == 0) 
        {
          type = ImageFilter.imageSuffix[i] + " File";
        }
      }
    }

    return type;
  }

  public Boolean isTraversable(File aFile) 
  {
    return null;
  }

  private String getExtension(File aFile) 
  {
    String ext = null;
    String s = aFile.getName();
    int i = s.lastIndexOf('.');

    // A dot at index 0 (".png") or at the end ("a.") gives no extension, while "Photo.PNG" gives
    // "png", described as "png File".
    if (i > 0 && i < s.length() - 1) 
    {
       ext = s.substring(i+1).toLowerCase();
    }

    return ext;
  }
}
