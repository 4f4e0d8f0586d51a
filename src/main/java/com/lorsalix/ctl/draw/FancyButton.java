/*
 * A radio button that shows an image loaded from the jar, with a second image shown when it is
 * pressed or selected. It is sized to the second image and has zero margins.
 */
package com.lorsalix.ctl.draw;

import com.lorsalix.ctl.draw.image.ImageUtils;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

/**
   Radio button showing an image, with a second image
   when pressed or selected. Has insets 0,0,0,0.
*/
public class FancyButton extends JRadioButton {
    static final String IMAGEPATH = "images/";

    public FancyButton(String icon, String pressed, String tooltip) {
	super(new ImageIcon(ImageUtils.getImageFromJar(icon)));

	ImageIcon ic = new ImageIcon(ImageUtils.getImageFromJar(pressed));
      
	setPressedIcon(ic);
	    setSelectedIcon(ic);
	setBorderPainted(true);
	setContentAreaFilled(true);
	setToolTipText(tooltip);
	setEnabled(true);
	setSize(ic.getIconWidth(), ic.getIconHeight());
	setMargin(new Insets(0,0,0,0));
	setHorizontalAlignment(CENTER);
	setVerticalAlignment(CENTER);
    }

    /**
     * Overrides the old AWT insets method so it always returns zero insets, matching the zero
     * margin.
     */
    public Insets insets() {
	return new Insets(0,0,0,0);// top, left, bot, right
    }
}
