/*
 * Shows a Swing file chooser that offers an image filter and labels image types, starting in a
 * "jars" folder under the directory named by the "dir" system property, or else the working
 * directory. It returns the absolute path of the chosen file, or null when the dialog is cancelled
 * or a directory is approved. main opens a small test frame and prints the result to standard
 * error.
 */
package com.lorsalix.ctl.draw.image;

import com.lorsalix.ctl.Debug;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * File Chooser to select an image file
 */
public class ImageFileChooser
{
  public static String chooseImageFile(Component aParent) 
  {
    String result = null;

    JFileChooser filechooser = new JFileChooser();
    filechooser.addChoosableFileFilter(new ImageFilter());
    filechooser.setFileView(new ImageFileView());
    
    // find the jars directory relative to the directory on startup (instead of last chosen)
    String jarPath = System.getProperty("dir");
    if (jarPath == null) jarPath = System.getProperty("user.dir");
    
    jarPath = jarPath + System.getProperty("file.separator") + "jars";
    File jarDir = new File(jarPath);
    
    // If the jars folder is missing, the chooser keeps its default starting directory.
    if (jarDir.exists() && jarDir.isDirectory())
    {
        filechooser.setCurrentDirectory(jarDir);
    }

    int retVal = filechooser.showDialog(aParent, "Use Image");
    if (retVal == JFileChooser.APPROVE_OPTION) {
      File theFile = filechooser.getSelectedFile();
      
      if (theFile != null) {
        // Approving a directory is only logged, so result stays null.
        if (theFile.isDirectory()) {
          Debug.println("Chose directory " + theFile);
        } else {
          Debug.println("Chose file " + theFile);
          try {
            result = theFile.getAbsolutePath();
          } catch (Exception e) {
            Debug.println("Can't get image file path name");
          }
        }
      }
    }

    return result;
  }

  public static void main(String[] args)
  {
    JFrame frame = new JFrame("Test");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setBounds(10,10,200,200);
    frame.setVisible(true);
    
    String result = ImageFileChooser.chooseImageFile(frame);
    System.err.println(result);
  }
}
