/*
 * Builds a three-point polygon figure whose non-equilateral form is laid out directly from the
 * model box, with the facing flag choosing which edge is flat; the equilateral form comes from the
 * parent class.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Polygon;
import java.awt.Rectangle;

import org.dom4j.Element;

public class TriangleShape extends DirectedPolygonFigure {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//
	
	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	/**
	 * Creates a default triangle.
	 */
	public TriangleShape() {
		super("triangle", 3);
		// Set our own defaults for triangle-specific figures.
		setAttribute("IsEquilateral", new Boolean(false));
		// Default box is 31 by 23 pixels.
		displayBox(new Rectangle(0, 0, 31, 23));
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	public Polygon createPolygon() {
		Polygon result = null;
		if (isEquilateral()) {
			result = super.createPolygon();
		}
		else {
			Rectangle r = AbstractShape.modelBox(this);
			int[] x = new int[3];
			int[] y = new int[3];
			// Example with box (0,0,31,23): facing up gives (0,0), (31,0), (15,23); otherwise
			// (15,0), (0,23), (31,23). Integer halving puts the odd pixel on the right.
			if (isFacingUp()) {
				x[0] = r.x;
				y[0] = r.y;
				x[1] = r.x + r.width;
				y[1] = r.y;
				x[2] = r.x + r.width / 2;
				y[2] = r.y + r.height;
			}
			else {
				x[0] = r.x + r.width / 2;
				y[0] = r.y;
				x[1] = r.x;
				y[1] = r.y + r.height;
				x[2] = r.x + r.width;
				y[2] = r.y + r.height;
			}
			result = new Polygon(x, y, 3);
		}
		return result;
	}
	
	public Object readXML(float xml_version, Element elm) {
		TriangleShape s = (TriangleShape)super.readXML(xml_version, elm);
		// Older files are narrowed by a fifth of the width on each side and lose a third of the
		// height: 31 by 23 at x 0 becomes 19 by 16 at x 6.
		if (xml_version <= FigureFactory.VERSION_2) {
			Rectangle r = AbstractShape.modelBox(s);
			r.grow(-r.width/5, 0);
			r.height = r.height - r.height / 3;
			s.displayBox(r);
		}
		return s;
	}
}
