/*
 * Draws a wedge as parallel dashes that widen from the start point toward the end, with a
 * transparent fill. It draws only when penned, when the polygon has three points, and when the
 * length exceeds four pixels.
 */
package com.lorsalix.ctl.draw.figure;

import com.lorsalix.ctl.draw.ChemProps;

import java.awt.Graphics2D;
import java.awt.Point;

class DashWedgeShape extends WedgeShape {

	private static int MIN_DASHGAP= 4;
	private static int MIN_NUMLINES= 1;

	public DashWedgeShape() {
		setAttribute ("TypeCode", "dashwedge");
		setAttribute ("FillColor", ChemProps.TRANSPARENT_COLOR);
	}

	public void doDraw (Graphics2D g2) {
		if (!isPenned () || fPoly.npoints != 3) {
			return;
		}
		int length= ( int) getHypotenuse ();
		if (length > MIN_DASHGAP) {
			double theta= computeThetaOnUnitCircle ();
			// For length 50, the width is 10 because of integer division. dashGap is max(4, 1.0) =
			// 4, which gives 12 steps and 13 dashes for i from 0 to 12. The last dash has an
			// offset of 10.
			double width= length / 5;
			int dashGap= ( int) Math.max (MIN_DASHGAP, width / 10);
			int numberOfLines= Math.max (MIN_NUMLINES, length / dashGap);
			double widthStep= width / numberOfLines;
			double dxStep=  (double) getSignedWidth () / numberOfLines;
			double dyStep=  (double) getSignedHeight () / numberOfLines;
			// The two ends lie 45 degrees on either side of the backward direction. Each dash
			// therefore runs perpendicular to the line and sits slightly behind its step point.
			double theta1= theta + 5 * Math.PI / 4;
			double theta2= theta + 3 * Math.PI / 4;
			g2.setColor (getPenColor ());
			for (int i= 0; i <= numberOfLines; i ++) {
				double offset= i * widthStep;
				Point start= getStart ();
				double currentX= start.x + i * dxStep, currentY= start.y + i * dyStep;
				int x1= ( int) Math.ceil (currentX + offset * Math.cos (theta1)),
					 y1= ( int) Math.ceil (currentY - offset * Math.sin (theta1));
				int x2= ( int) Math.ceil (currentX + offset * Math.cos (theta2)),
					 y2= ( int) Math.ceil (currentY - offset * Math.sin (theta2));
				g2.drawLine (x1, y1, x2, y2);
			}
		}
	}
}
