/*
 * Keeps the font menu choices in a properties file. getProps starts from built-in defaults and
 * then loads the file from the home directory on top of them. Each persist method reads the whole
 * set, changes one key and writes the whole set back, so the other keys are kept. getFont turns
 * the three font keys into a Font.
 */
package com.lorsalix.ctl.draw;

import CH.ifa.draw.util.ColorMap;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
   Reads and persists the ChemDraw properties, such as the
   font menu settings.
*/   
public class ChemProps {
  public static final String PROPS_FILE = "Chemdraw.properties";
  public static final String DEFAULT_FONT_NAME = "SansSerif";
  public static final int DEFAULT_FONT_STYLE = Font.PLAIN;
  public static final int DEFAULT_FONT_SIZE = 14;

  public static final Color DEFAULT_PEN_COLOR = Color.black;
  public static final String NAME_OF_TRANSPARENT_COLOR = "None";
  /**
   * The transparent color is found by looking up the name "None" in ColorMap. The default fill
   * color uses it.
   */
  public static final Color TRANSPARENT_COLOR 
	  = ColorMap.color(NAME_OF_TRANSPARENT_COLOR);
  public static final Color DEFAULT_FILL_COLOR = TRANSPARENT_COLOR;

  public static final String FONT_SIZE_PROPNAME = "FONT_SIZE";
  public static final String FONT_STYLE_PROPNAME = "FONT_STYLE";
  public static final String FONT_FAMILY_PROPNAME = "FONT_FAMILY";
  public static final String IS_SHOW_STABLE_ION = "IS_SHOW_STABLE_ION";
  public static final String PEN_COLOR = "PEN_COLOR";

  /**
   * For example, persistFontSize(18) stores FONT_SIZE=18, while style and family keep their values
   * from the file or the defaults.
   */
  public void persistFontSize(int size) {
    Properties props = getProps();
    props.setProperty(FONT_SIZE_PROPNAME,""+size);
    persistProps(props);
  }

  public void persistFontStyle(int style) {
    Properties props = getProps();
    props.setProperty(FONT_STYLE_PROPNAME,""+style);
    persistProps(props);
  }

  public void persistFontFamily(String family) {
    Properties props = getProps();
    props.setProperty(FONT_FAMILY_PROPNAME,family);
    persistProps(props);
  }

  /**
   * Write failures are printed and ignored. The string argument is written as the file's header
   * comment.
   */
  private void persistProps(Properties props) {
    try {
      File file = new File(PROPS_FILE);
      try (FileOutputStream fos = new FileOutputStream(file)) {
        props.store(fos," ChemDraw persisting properties of font menu, etc.");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The defaults are set first, so every key has a value even when the file is missing or leaves
   * keys out. Values from the file replace them.
   */
  public Properties getProps() {
    Properties props = new Properties();
    props.setProperty(FONT_SIZE_PROPNAME,""+DEFAULT_FONT_SIZE);
    props.setProperty(FONT_STYLE_PROPNAME,""+DEFAULT_FONT_STYLE);
    props.setProperty(FONT_FAMILY_PROPNAME,DEFAULT_FONT_NAME);

    try {
      File file = new File(getHomeDirectory(), PROPS_FILE);
      if (file.exists()) {
          try (FileInputStream fis = new FileInputStream(file)) {
            props.load(fis);
          }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return props;
  }

  /**
   * A new ChemProps is created on each call, so the file is read again every time. A non-numeric
   * size or style makes parseInt throw out of this method.
   */
  public Font getFont() {
    Properties props = new ChemProps().getProps();
    int styleint = DEFAULT_FONT_STYLE;
    String stylestr = props.getProperty(FONT_STYLE_PROPNAME);
    if (stylestr != null) {
      styleint = (Integer.parseInt(stylestr));
    }
    int sizeint = DEFAULT_FONT_SIZE;
    String sizestr = props.getProperty(FONT_SIZE_PROPNAME);
    if (sizestr != null) {
      sizeint = (Integer.parseInt(sizestr));
    }
    String family = DEFAULT_FONT_NAME;
    String familystr = props.getProperty(FONT_FAMILY_PROPNAME);
    if (familystr != null) {
      family = familystr;
    }
    return new Font(family,styleint,sizeint);
  }

  private static File sHomeDir;

  /**
   * Computed once and cached in a static field: the user.dir property, or "." when it is not set.
   */
  public static File getHomeDirectory()
  {
    if (sHomeDir == null) {
      String userDirName = System.getProperty("user.dir", null );
      if ( userDirName != null ) {
        sHomeDir = new File( userDirName );
      } 
      else {
        sHomeDir = new File( "." );
      }
    }
    return sHomeDir;
  }
}
