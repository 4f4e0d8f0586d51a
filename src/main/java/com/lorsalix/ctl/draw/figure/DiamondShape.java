/*
 * A four-sided ring whose corners are the mid-points of the sides of its model box.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Polygon;
import java.awt.Rectangle;

public class DiamondShape extends DirectedPolygonFigure {

	public DiamondShape() {
		super("diamond", 4);
		setAttribute("IsEquilateral", new Boolean(false));
		displayBox(new Rectangle(0, 0, SquareFigure.DEFAULT_BOND_SIZE, SquareFigure.DEFAULT_BOND_SIZE));
	}

	public Polygon createPolygon() {
		Rectangle r = AbstractShape.modelBox(this);
		// top, right, bottom and left mid-points, clockwise
		int[] x = { r.x + r.width / 2, r.x + r.width, r.x + r.width / 2, r.x };
		int[] y = { r.y, r.y + r.height / 2, r.y + r.height, r.y + r.height / 2 };
		return new Polygon(x, y, 4);
	}
}
