package com.lorsalix.ctl.draw.figure;

import java.awt.Point;
import java.awt.Polygon;

public class WedgeShape extends DirectedPolygonFigure {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//

    protected static final int WEDGE_WIDTH_RATIO = 5;

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	/**
	 * Creates a default wedge.
	 */
	public WedgeShape() {
		super("wedge",3);
		// Set our own defaults for wedge-specific figures.
		setAttribute("IsEquilateral", new Boolean(false));
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//
	
	public Polygon createPolygon() {
		// First, compute the angle we're facing in UNIT circle.
		final int length = (int)getHypotenuse();
		// The cast to int truncates, so only a negative hypotenuse stops polygon creation.
		if (length < 0) {
			return null;
		}
		final double theta = computeThetaOnUnitCircle();
		// The base is one fifth of the length, so a 100-pixel wedge has a base of 20.
		final int width = length / WEDGE_WIDTH_RATIO;
		final int[] xpoints = new int[3];
		final int[] ypoints = new int[3];
		final Point start = getStart();
		xpoints[0] = start.x;
		ypoints[0] = start.y;
		// The two base corners sit at 225 and 135 degrees from the facing angle, both behind the
		// end point. The y values are subtracted because screen y grows downward.
		final double theta1 = theta + Math.PI + Math.PI/4.;
		final double theta2 = theta + Math.PI/2. + Math.PI/4.;
	    final Point end = getEnd();
		xpoints[1] = (int)Math.ceil(end.x + width * Math.cos(theta1));
		ypoints[1] = (int)Math.ceil(end.y - width * Math.sin(theta1));
		xpoints[2] = (int)Math.ceil(end.x + width * Math.cos(theta2));
		ypoints[2] = (int)Math.ceil(end.y - width * Math.sin(theta2));
		return new Polygon(xpoints, ypoints, ypoints.length);
	}

	/**
	 * If this.fPoly is a triangle, relayout so it appears as a wedge.
	 */
	public void resetPoly() {
		final Polygon currentPoly = fPoly;
		// Only triangles are re-oriented, from vertex 0 toward the midpoint of the opposite side.
		if (currentPoly.npoints == 3) {
			// Reassign center and endpoints based on given polygon.
			Point anchor = new Point(currentPoly.xpoints[0], currentPoly.ypoints[0]);
			int midX_FarSide = currentPoly.xpoints[1] + (currentPoly.xpoints[2]-currentPoly.xpoints[1]) / 2;
			int midY_FarSide = currentPoly.ypoints[1] + (currentPoly.ypoints[2]-currentPoly.ypoints[1]) / 2;
			final Point mid = new Point(midX_FarSide, midY_FarSide);
			orient(anchor, mid);
		}
	}

}
