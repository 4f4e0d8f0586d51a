/*
 * Draws the arc from ArcFigure and, when the figure is penned and has a nonzero length, adds an
 * arrowhead at its end. The arrowhead's angle is chosen from the quadrant the arc lies in.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Point;

public class ArrowArcShape extends ArcFigure {

	private static int ARROW_WIDTH= 7;
	
	public ArrowArcShape() {
		super ("arrowarc");
	}

	public void doDraw (Graphics2D g2) {
		super.doDraw (g2);
		int length= ( int) getHypotenuse ();
		if (isPenned ()) {
			g2.setColor (getPenColor ());
			if (length > 0) {
				double theta= computeArrowQuadrantTheta (getWidth (), getHeight ());
				Point end= getEnd (this);
				drawArrow (g2, end.x, end.y, theta, ARROW_WIDTH);
			}
		}
	}

	/*
	* compute the theta to do the arrow correctly for a particular quadrant
	*/
	protected double computeArrowQuadrantTheta (int dx, int dy) {
		// Each quadrant picks between two angles by whether dx exceeds dy. For example,
		// bottom-right with dx 10 and dy 4 gives 3π/2, while dy 12 gives 0.
		if (isBottomRightQuadrant ())
			return dx > dy ? ( Math.PI * 3 / 2) : 0;
		else if (isUpperRightQuadrant ())
			return dx > dy ? ( Math.PI / 2) : 0;
		else if (isUpperLeftQuadrant ())
			return dx > dy ? ( Math.PI / 2) : Math.PI;
		else
			return dx > dy ? ( Math.PI * 3 / 2) : Math.PI;
	}

}
