/*
 * Draws the line with DASHED_STROKE and then restores the previous stroke. An unpenned figure
 * returns early, so the superclass does not draw either.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Stroke;

public class DashedLineShape extends LineShape {

	public DashedLineShape() {
		super (1, "dashline");
	}

	public void doDraw (Graphics2D g2) {
		if (!isPenned ()) {
			return;
		}
		Stroke save_stroke= g2.getStroke ();
		g2.setStroke (DASHED_STROKE);
		super.doDraw (g2);
		g2.setStroke (save_stroke);
	}

}
