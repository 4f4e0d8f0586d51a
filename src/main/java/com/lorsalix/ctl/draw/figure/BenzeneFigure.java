/*
 * A six-sided directed polygon drawn as a hexagon, with inner lines on alternate edges of a copy
 * scaled to 85 percent. It starts in a 64 by 64 box. When read from XML version 2 or earlier, it
 * is shifted 8 pixels to the right.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

import org.dom4j.Element;

public class BenzeneFigure extends DirectedPolygonFigure {


	// ---- initializing methods
	public BenzeneFigure() {
		super("benzene", 6);
		displayBox(new Rectangle(0, 0, 64, 64));
	}
	
	/**
	 * Draws a hexagon-looking polygon
	 * @param g2, the graphics
	 */
	public void doDraw(Graphics2D g2) {
		// draw hexagon
		super.doDraw(g2);
		// draw the inner lines on every other edge
		drawInnerLines(g2);
	}
	
	/**
	 * Method that draws the inner lines of a benzene figure, meaning,
	 * every other line of the Polygon
	 * @param g
	 */
	public void drawInnerLines(Graphics g) {
 		// Get a scaled down version of the orginal polygon
 		Polygon scaled = scale(fPoly, 0.85);	
 		
 		
 		// initialize some variables
		int xstart, ystart, xend, yend;
		int numPoints = pointCount();	// how many points in poly 
		
		// loop through every other point starting at the second point of the polygon
		for (int i = 1; i < numPoints; i+=2) {
			xstart = scaled.xpoints[i];
			ystart = scaled.ypoints[i];
			// wrap around to the first point past the last one
			int nextNodeIndex = i+1;
			// With six points, i runs 1, 3 and 5. For i = 5, index 6 wraps to (6 % 5) - 1 = 0,
			// which joins the last point back to the first.
			if (nextNodeIndex > numPoints-1) nextNodeIndex = (nextNodeIndex % (numPoints-1)) - 1;  
			
			xend = scaled.xpoints[nextNodeIndex];
			yend = scaled.ypoints[nextNodeIndex];

			// draw a line from one node to the other
			g.drawLine(xstart, ystart, xend, yend);
		}
	}
	
    public Object readXML (float xml_version, Element elm) {
			DirectedPolygonFigure s = (DirectedPolygonFigure)super.readXML (xml_version, elm);
			// The shift is applied after the superclass has read the stored position.
			if (xml_version <= FigureFactory.VERSION_2)
				s.basicMoveBy (8, 0);
			return s;
    }


}
