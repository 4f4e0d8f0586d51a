/*
 * Draws the line with a five-pixel-wide stroke, then puts back the stroke the graphics had before.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;

class BoldLineShape extends LineShape {

	public static final BasicStroke wideStroke= new BasicStroke (5f);

	public BoldLineShape() {
		super (1, "boldline");
	}

	public void doDraw (Graphics2D g2) {
		Stroke old= g2.getStroke ();
		g2.setStroke (wideStroke);
		super.doDraw (g2);
		g2.setStroke (old);
	}
}
