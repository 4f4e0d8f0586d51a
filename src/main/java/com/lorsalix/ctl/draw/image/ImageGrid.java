package com.lorsalix.ctl.draw.image;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows images in a grid. Each image is accompanied by a name and an
 * action that is fired when the image is rendered as a button and
 * pressed
 */
public class ImageGrid extends JPanel
{
  /**
   * Display order of the grid; mNames and mActions are keyed by the same Image objects and may
   * lack entries.
   */
  protected Vector mImages;                 // the images
  protected Hashtable mNames;               // maps images to names
  protected Hashtable mActions;             // maps images to actions
  protected ThumbnailCache mThumbnails;     // the thumbnails
  protected int mCurrWidth;                 // current layout width

  public ImageGrid()
  {
    mImages = new Vector();
    mNames = new Hashtable();
    mActions = new Hashtable();
    mThumbnails = new ThumbnailCache(64,64);
    mCurrWidth = 0;
  }

  public void clearGrid() {
    if (mImages != null) {
      Enumeration e = mImages.elements();
      while (e.hasMoreElements()) {
          ((Image)e.nextElement()).flush();
      }
      mImages.removeAllElements();
    }
    // Fresh collections replace the cleared ones, so enumerations handed out earlier by getImages
    // keep no live link to the grid.
    mImages = new Vector();
    if (mNames != null) {
      mNames.clear();
    }
    mNames = new Hashtable();
    if (mActions != null) {
      mActions.clear();
    }
    mActions = new Hashtable();
    mCurrWidth = 0;
  }
  
  public void finalize() {
    clearGrid();
  }

	/**
	 * A null name gives an unlabelled button and a null action gives a button that does nothing;
	 * adding the same image twice shows it twice.
	 */
	public void addImage(String name, Image image, ActionListener action)
	{
	  mImages.addElement(image);
	  if(name != null) mNames.put(image, name);
	  if(action != null) mActions.put(image, action);
	  rebuildGrid();
	}

  /** removes the given image from the grid (if present), then
   * rebuilds it
   */
	public void removeImage(Image image)
	{
	  // The action mapping and the grid's own thumbnail entry are left in place, and only the
	  // first occurrence leaves mImages.
	  mNames.remove(image);
	  mImages.removeElement(image);
          mThumbnails.flush(image);
	  rebuildGrid();
	}

  /** returns an enumeration containing the images
   */
	public Enumeration getImages()
	{
		return mImages.elements();
	}

  /** rebuilds the entire grid panel */
	public void rebuildGrid()
	{
	  int height;         // height: square root of number of images
	  int width;          // width: number of images / height
    
    // Near-square layout: 10 images give a height of 3 and a width of 3; GridLayout still fits all
    // 10 because the row count takes priority.
    height = (int)Math.floor(Math.sqrt(mImages.size()));
    removeAll();
    // With no images the grid is left empty.
    if (0 == height) {
      repaint();
      return;
    }
    width = mImages.size()/height;

    setLayout(new GridLayout(height, width));

    Font font = new Font("SansSerif", Font.PLAIN, 10);

    // now make the images
    for (int i = 0; i < mImages.size(); i++) {
      Image image = (Image)mImages.elementAt(i);
      Image thumbnail = mThumbnails.getThumbnail(image);

      JButton button;
      if(mNames.containsKey(image))
        button = new JButton((String)mNames.get(image), new ImageIcon(thumbnail));
      else
        button = new JButton(new ImageIcon(thumbnail));

      button.setHorizontalTextPosition(SwingConstants.CENTER);
      button.setVerticalTextPosition(SwingConstants.BOTTOM);
      button.setFont(font);
      if(mActions.containsKey(image))
        button.addActionListener((ActionListener)mActions.get(image));
      add(button);
      // Validating inside the loop relays out the panel once per button.
      validate();
    }

    mCurrWidth = width;
  }
}
