/*
 * Demo frame that loads five image files named relative to the working directory and shows them in
 * an ImageGrid captioned by file name. Clicking an image opens it in its own window. The
 * constructor only starts loading, so go() must run afterwards to fill the grid, and main then
 * resizes the frame to fit it.
 */
package com.lorsalix.ctl.draw.image;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * a trivial application that does nothing but display a list of images
 */
class TrivialApplication extends JFrame
{
  protected ImageGrid mImageGrid;
  protected String[] mUrls	= new String[] {"zealots.gif", "eMonet.jpg", "earth.JPG", "gonow.gif", "holycow.gif"};
  protected Image[] mImages;

  public TrivialApplication()
  {
    mImageGrid = new ImageGrid();

    getContentPane().add(mImageGrid);

    mImages = new Image[mUrls.length];

    for (int i = 0; i < mUrls.length; i++) {
      mImages[i] = Toolkit.getDefaultToolkit().getImage(mUrls[i]);
      // Starts loading each image at its natural size with no observer, without blocking.
      Toolkit.getDefaultToolkit().prepareImage(mImages[i], -1, -1, null);
    }
  }

  public void go()
  {
    for (int i = 0; i < mUrls.length; i++) {
      mImageGrid.addImage(mUrls[i], mImages[i],
        new OpenImageAction(mImages[i]));
    }
  }

  /**
   * open image action
   */
  class OpenImageAction implements ActionListener
  {
    protected Image mImage;
    public OpenImageAction(Image image)
    {
      mImage		= image;
    }

    public void actionPerformed(ActionEvent e)
    {
      JFrame frame= new JFrame("image");
      ImageIcon icon= new ImageIcon(mImage);
      frame.getContentPane().add(new JLabel(icon));
      // The frame is made 50 pixels taller than its preferred height, so a 200-high preferred size
      // gives 250.
      frame.setSize(frame.getPreferredSize().width,
        frame.getPreferredSize().height+50);
      frame.setVisible(true);
      frame.setIconImage(mImage);
    }
  }

  public static void main(String[] args)
  {
    TrivialApplication app = new TrivialApplication();
    // Closing the window ends the program.
    app.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    app.setVisible(true);
    app.setSize(320, 200);
    app.go();
    // The preferred size is read only after go() has rebuilt the grid.
    app.setSize(app.getPreferredSize());
    app.validate();
  }
}
