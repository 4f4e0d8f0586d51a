/*
 * Draws part of a circle inside the figure's box, spanning mDegreesOfArc degrees centered at 90
 * degrees (the top). When a counterclockwise arrow is present, the arc is centered at 270 degrees
 * instead. Filled arrowheads can be drawn at either end or both ends. The extent and arrow flags
 * are fields rather than attributes, so readXML and writeXML carry them as arcExtent, clockArrow
 * and counterArrow. ArrowDirection codes 1, 2 and 3 mean clockwise, counterclockwise and both.
 */
package com.lorsalix.ctl.draw.figure;

import com.lorsalix.ctl.Debug;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

public class CurvedShape extends AbstractShape {

	public final static int DEFAULT_SIDE= 40;
	public final static int DEFAULT_DEGREES= 360;
	public final static int ARROW_WIDTH= 7;

	private int mDegreesOfArc= DEFAULT_DEGREES;
	private boolean mHasArrowClockwise = false;
	private boolean mHasArrowCounterClockwise = false;
	

	
	public CurvedShape() {
		this (DEFAULT_DEGREES);
	}
	public CurvedShape(int degreesOfArc) {
		super ("curve");
		setAttribute ("IsEquilateral", new Boolean (true));
		displayBox (new Rectangle (0, 0, DEFAULT_SIDE, DEFAULT_SIDE));
		mDegreesOfArc= degreesOfArc;
	}
	
	public CurvedShape (int degreesOfArc, ArrowDirection arrow) {
		this (degreesOfArc);
		// A direction that is none of the three leaves both flags false.
		if (arrow.isClockwise ())           mHasArrowClockwise = true; 
		else if (arrow.isCounterClockwise ()) mHasArrowCounterClockwise = true;
		else if (arrow.isDual ()) { 
			mHasArrowClockwise = true; 
			mHasArrowCounterClockwise = true;			
		}
	}
	
	public boolean canConnect () {
		return false;
	}

	public void doDraw (Graphics2D g2) {
		if (!isPenned ()) {return;
		}
		Rectangle r= modelBox (this);
		// The radius is half the shorter side, so the circle fits inside a box that is not square.
		int radius= Math.min (r.width, r.height) / 2;
		Point center= center ();
		Point arcOrigin= new Point (center.x - radius, center.y - radius);
		int arcMidpoint = 90;
		// Any counterclockwise arrow, including dual arrows, moves the middle of the arc to 270
		// degrees.
		if (mHasArrowCounterClockwise) arcMidpoint = 270;
		g2.setColor (getPenColor ());
		g2.drawArc (arcOrigin.x, arcOrigin.y, 2 * radius, 2 * radius, arcMidpoint - mDegreesOfArc / 2, mDegreesOfArc);
		if (mHasArrowClockwise) {
			// The clockwise tip sits at the arc's start angle. For 180 degrees around 90, the
			// start is 0, so the tip is at (center.x + radius, center.y). y is subtracted because
			// screen y grows downward.
			double theta= (Math.PI / 180) * (arcMidpoint - mDegreesOfArc / 2);
			double y= center.y - radius * Math.sin (theta);
			double x= center.x + radius * Math.cos (theta);
			drawArrow (g2, (int) x, (int) y, theta, ARROW_WIDTH, radius, ArrowDirection.CLOCKWISE_ARROW);
		} 
		if (mHasArrowCounterClockwise) {
			double theta= (Math.PI / 180) * (arcMidpoint - mDegreesOfArc / 2);
			// The counterclockwise tip sits at the end angle, which is the start angle plus the
			// extent.
			theta += (Math.PI / 180) * mDegreesOfArc;
			double y= center.y - radius * Math.sin (theta);
			double x= center.x + radius * Math.cos (theta);
			drawArrow (g2, (int) x, (int) y, theta, ARROW_WIDTH, radius, ArrowDirection.COUNTERCLOCKWISE_ARROW);
		}
	}

	public Object readXML (float xml_version, Element elm) {
		String arcExtent = elm.attributeValue ("arcExtent");
		try {
			// A missing or non-numeric arcExtent makes parseInt throw NumberFormatException, which
			// is caught, so the current extent is kept.
			mDegreesOfArc = Integer.parseInt (arcExtent);
		} catch (NumberFormatException e) {
			Debug.println ("cannot set arc extent with string: " + arcExtent);
		}
		String clockArrow = elm.attributeValue ("clockArrow");
		if (clockArrow != null && clockArrow.length () > 0) {
			try {
				// Only the value 1 sets the flag, any other integer clears it, and an absent
				// attribute leaves it as it was.
				mHasArrowClockwise = Integer.parseInt (clockArrow) == 1;
			} catch (NumberFormatException e) {
				Debug.println ("cannot set arc clock arrow with string: " + clockArrow);
			}			
		}
		String counterArrow = elm.attributeValue ("counterArrow");
		if (counterArrow != null && counterArrow.length() > 0) {
			try {
				mHasArrowCounterClockwise = Integer.parseInt (counterArrow) == 1;
			} catch (NumberFormatException e) {
				Debug.println ("cannot set arc counterclock arrow with string: " + counterArrow);
			}			
		}
		super.readXML (xml_version, elm);
		return this;
	}

	public XML writeXML () {
		XML xml = super.writeXML ();
		xml.addAttribute ("arcExtent", String.valueOf (mDegreesOfArc));
		// Arrow attributes are written only when true, and reading leaves a flag unchanged when
		// its attribute is absent.
		if (mHasArrowClockwise) {
			xml.addAttribute ("clockArrow", "1");
		}
		if (mHasArrowCounterClockwise) {
			xml.addAttribute ("counterArrow", "1");
		}

		return xml;
	}

	/**
	 * Returns the degreesOfArc.
	 * @return int
	 */
	public int getDegreesOfArc () {
		return mDegreesOfArc;
	}

	/**
	 * Returns the hasArrowClockwise.
	 * @return boolean
	 */
	public boolean hasArrowClockwise () {
		return mHasArrowClockwise;
	}

	/**
	 * Returns the hasArrowCounterClockwise.
	 * @return boolean
	 */
	public boolean hasArrowCounterClockwise () {
		return mHasArrowCounterClockwise;
	}
	
	/*
	* x, y is the tip of the head
	*/
	public void drawArrow (Graphics g, int x, int y, double theta, int lengthOfArrowHead, int radius, ArrowDirection direction) {
		int xpoints[] = new int[3];
		int ypoints[] = new int[3];

		xpoints[0] = x;
		ypoints[0] = y;

		double phi;
		// phi is the head's angular length along the circle, asin(length / radius). For example,
		// length 7 and radius 14 give π/6; a radius under the length gives π/2. A non-positive
		// radius uses a tiny angle instead.
		if (radius <= 0) {
			phi = Math.PI / 100000;
		} else {
			phi = Math.asin (Math.min (1.0, (double) lengthOfArrowHead / radius));
		}
		Point center = center ();
		double sumAngle;

		// The base is placed phi away from the tip, on the side set by the direction. It spans
		// half the head length inside and outside the circle, and 7 / 2 gives 3 in integer
		// arithmetic.
		if (direction.isClockwise ()) {
			sumAngle = theta + phi;
		} else {
			sumAngle = theta - phi;
		}
		xpoints[1] = (int) (center.x + (radius - (lengthOfArrowHead / 2)) * Math.cos (sumAngle));
		xpoints[2] = (int) (center.x + (radius + (lengthOfArrowHead / 2)) * Math.cos (sumAngle));
		ypoints[1] = (int) (center.y - (radius - (lengthOfArrowHead / 2)) * Math.sin (sumAngle));
		ypoints[2] = (int) (center.y - (radius + (lengthOfArrowHead / 2)) * Math.sin (sumAngle));

		g.fillPolygon (xpoints, ypoints, 3);
	}

	//--- Helper classes
	public static class ArrowDirection {
		/**
		 * Set only through the subclass constructors, to 1, 2 or 3.
		 */
		private int mDir= 0;

		public static final ArrowDirection CLOCKWISE_ARROW= new ClockWiseArrow ();
		public static final ArrowDirection COUNTERCLOCKWISE_ARROW= new CounterClockWiseArrow ();
		public static final ArrowDirection DUAL_ARROWS= new DualArrows ();
		
		protected ArrowDirection(int direction) {
			mDir= direction;
		}

		public boolean isClockwise () {
			return mDir == 1;
		}
		
		public boolean isCounterClockwise () {
			return mDir == 2;
		}
		
		public boolean isDual () {
			return mDir == 3;
		}
	}
	
	public static class ClockWiseArrow extends ArrowDirection {
		public ClockWiseArrow() {
			super (1);
		}
	}

	public static class CounterClockWiseArrow extends ArrowDirection {
		public CounterClockWiseArrow() {
			super (2);
		}
	}

	public static class DualArrows extends ArrowDirection{
		public DualArrows() {
			super (3);
		}
	}
	
		
}
