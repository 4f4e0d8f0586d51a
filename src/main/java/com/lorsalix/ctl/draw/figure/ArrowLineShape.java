/*
 * A straight line drawn from its start point to its end point, with a filled arrowhead at the end
 * that follows the line's angle on the unit circle. It refuses connections and writes XML with an
 * extra NUMBER attribute. Its display box is kept at least four pixels on each side, and when the
 * line is rotated the box becomes a circle around its center.
 */
package com.lorsalix.ctl.draw.figure;

import com.lorsalix.ctl.draw.xml.IReadWriteXMLHelper;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

import org.apache.ecs.xml.XML;

public class ArrowLineShape extends AbstractShape {
	
	
	public static final int MIN_SIDE_DISPLAYBOX = 4;
	public static int ARROW_WIDTH= 8;

	
	public ArrowLineShape() {
		super ("arrowline");
		setAttribute ("IsEquilateral", new Boolean (false));
	}

	public ArrowLineShape(String tag) {
		super (tag);
		setAttribute ("IsEquilateral", new Boolean (false));
	}
	
	public boolean canConnect()	 {
		return false;
	}
	
	public void doDraw (Graphics2D g2) {
		if (!isPenned ()) {return;
		}
		g2.setColor (getPenColor ());
		Point start= getStart (this);
		Point end= getEnd (this);
		g2.drawLine (start.x, start.y, end.x, end.y);
		// A zero-length line has no direction, so the arrowhead is skipped.
		if (getHypotenuse () > 0) {
			double theta= computeThetaOnUnitCircle ();
			drawArrow (g2, end.x, end.y, theta, ARROW_WIDTH);
		}
	}
	
	public XML writeXML() {
		XML object = IReadWriteXMLHelper.writeXML(this);
		// add the NUMBER attribute
		object.addXMLAttribute("NUMBER", "1");
		return object;
	}
	
	public void basicDisplayBox (java.awt.Point origin, java.awt.Point corner) {
		int width= Math.abs (origin.x - corner.x);
		int height= Math.abs (origin.y - corner.y);
		// Tiny drags go to the superclass. Otherwise the origin is stored as X1/Y1 with unsigned
		// sizes, so origin (10,10) and corner (5,30) store width 5 and height 20.
		if (width < MIN_SIDE_DISPLAYBOX && height < MIN_SIDE_DISPLAYBOX) {
			super.basicDisplayBox (origin, corner);
			return;
		}
		setAttribute ("X1", new Integer (origin.x));
		setAttribute ("Y1", new Integer (origin.y));
		this.setWidth (this, width);
		this.setHeight (this, height);
	}
	
	// this is for the handle box. We need to override the superclass
	// This is a situation where rotation may come into play.
	public java.awt.Rectangle displayBox () {
		java.awt.Rectangle r= null;
		Point start= getStart (this);
		// When rotated, the box is the bounds of a circle centered on the figure and passing
		// through the start point, which covers every rotation of the line.
		if (getAngle () != 0) {
			Point center= center ();
			double radius= start.distance (center);
			Ellipse2D.Double e= new Ellipse2D.Double (center.x - radius, center.y - radius, 2 * radius, 2 * radius);
			r= e.getBounds ();
		} else {
			r= super.displayBox ();
		}
		// grow widens both sides, so a width of 1 grows by 3 on each side to reach 7.
		if (r.width < MIN_SIDE_DISPLAYBOX) {
			r.grow (MIN_SIDE_DISPLAYBOX - r.width, 0);
		}
		if (r.height < MIN_SIDE_DISPLAYBOX) {
			r.grow (0, MIN_SIDE_DISPLAYBOX - r.height);
		}
		return r;
	}
	
}
