package com.lorsalix.ctl.draw.image;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.ChemDraw;
import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;
import com.sun.jimi.core.JimiWriter;
import com.sun.jimi.core.options.JPGOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Class that provides utilities for creating and operating
 * on image objects.
 *
 */

public class ImageUtils
{
  // color made transparent by makeTransparent
  public static final Color TRANSPARENT_IMAGE_COLOR = Color.white;

  /**
   * A MediaTracker needs a component; this one is never shown.
   */
  private static JPanel	sDummyComponent			= new JPanel();
  
  public static boolean sGetImagesLocally = false;
  
  public static void waitForImage(Component component, Image image)
  {
    MediaTracker tracker	= new MediaTracker(component);

    try {
      tracker.addImage(image, 0);
      tracker.waitForID(0);
    }
    catch (InterruptedException e) {
      Debug.println("Interruption in loading image");
    }
  }

  /** returns an Image capturing the on-screen appearance
   * of the given component
   */
  public static Image makeImage(Component c) {
    Graphics g = null;
    Image image = null;

    // Throws if the component has zero width or height; the constructor never returns null.
    image = new BufferedImage(c.getSize().width, c.getSize().height, BufferedImage.TYPE_3BYTE_BGR);
       
    if (image == null) {
      Debug.println("Can't capture image");
    } else {
      g = image.getGraphics();
      c.paint(g);
    }

    return image;
  }

  /** converts the given URL string to an Image object, and returns
   * the image
   */
  public static Image getImageFromURL(String s)
  {
    Image image	= null;

    try {
      URL url	= new URL(s);

      image		= Toolkit.getDefaultToolkit().getImage(url);
    }
    catch (MalformedURLException evt) {
      JOptionPane.showMessageDialog(new Frame(), "Invalid URL.",
        "Sorry", JOptionPane.ERROR_MESSAGE);
      Debug.println("Invalid image URL.");
    }
    catch (IOException e) {
      Debug.println("Can't get image from URL");
    }

    return image;
  }

  /** gets the image resource named by filename relative to the
   * default class, and returns the image
   */
  public static Image getImageFromJar(String filename)
  {
      return getImageFromJar(filename, ChemDraw.class); 
  }
  //variant which allows resource class to be specified other than the main applet one
  public static Image getImageFromJar(String filename, Class packageclass){
	if(filename == null) return null;
	if(packageclass == null) packageclass = ChemDraw.class;
    Image image			= null;
	Toolkit kit = Toolkit.getDefaultToolkit ();			
	try
    {
		// In local mode the filename is read as a file path, and packageclass is not used.
		if (sGetImagesLocally) {
            image = kit.createImage(filename);
            Debug.println("fetching images locally: " + filename);
        } else {
		  // A missing resource leaves the image null, and null is returned without an error
		  // message.
		  URL path = packageclass.getResource(filename);
		  if(path != null) image = kit.createImage(path);
		}
		if (Debug.sDebugLevel >= Debug.VERBOSE) Debug.print("... fetching: " + filename+" ", Debug.VERBOSE);
		if(image != null){
			MediaTracker tracker = new MediaTracker (sDummyComponent);
			tracker.addImage(image, 0);
			// Blocks until loading finishes or fails, so the returned image has known dimensions.
			tracker.waitForAll ();
		}
    }
    catch (Exception e)
    {
		Debug.println("error getting resource " + filename);
		e.printStackTrace();
    }
    return image;
  }

  /** makes the given image transparent, and returns the
   * new transparent image
   */
  public static Image makeTransparent(Image image)
  {
    TransparentFilter filter	= new TransparentFilter(TRANSPARENT_IMAGE_COLOR);
    ImageProducer producer= new FilteredImageSource(image.getSource(),
     filter);
    Panel p		= new Panel();

    // Pixels matching TRANSPARENT_IMAGE_COLOR become fully transparent; the source image is left
    // unchanged.
    return p.createImage(producer);
  }

  /** writes the given image to the given stream as a JPEG
   */
  public static void writeJpeg(Image image, OutputStream ostream)
  {
    try {
      JPGOptions options = new JPGOptions();
      ImageProducer img = image.getSource(); 
      JimiWriter writer = Jimi.createJimiWriter("image/jpeg", ostream);
      writer.setSource(img);
      writer.setOptions(options);
      // The stream is not closed here; the caller owns it.
      writer.putImage(ostream);
    }catch(JimiException ex){
      Debug.println("There was a problem saving the JPEG!!: " + ex.getMessage());
    }
  }
  
  /** writes the given image to the given stream as a PNG
   */
  public static void writePNG(Image image, OutputStream ostream)
  {
    try{
      Jimi.putImage("image/png", image, ostream);
    }catch(JimiException ex){
      Debug.println("There was a problem saving the JPEG!!: " + ex.getMessage());
    }
  }

  /** reads the contents of the given istream, as a byte stream,
   * assumes the stream is image data in a format that can be converted to an
   * Image object by the Toolkit createImage call, and returns a new Image object
   * created from the input stream.
   */
  public static Image readImage(InputStream istream) throws IOException
  {
    ByteArrayOutputStream baos	= new ByteArrayOutputStream();
    int i;

    // Reads one byte at a time until end of stream; wrapping the stream in a buffer makes large
    // inputs faster.
    while ((i = istream.read()) != -1) {
      baos.write(i);
    }

    byte ba[] = baos.toByteArray();
    baos.close();

    // Decoding is asynchronous, so the size may be unknown until the image loads.
    return Toolkit.getDefaultToolkit().createImage(ba);
  }
}
