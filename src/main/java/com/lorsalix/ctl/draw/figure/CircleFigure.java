/*
 * An ellipse that fills its model box: filled in its fill color, outlined in its pen color. The
 * outline is drawn in drawFrame, so subclasses can draw on top of it. Connections attach to the
 * ellipse's edge. Both the "circle" and "fillcircle" prototypes are of this class.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.framework.Connector;

import com.lorsalix.ctl.draw.handle.CChopEllipseConnector;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class CircleFigure extends AbstractShape {

	/**
	 * A new circle is one bond long across.
	 */
	public static final int DEFAULT_SIDE = SquareFigure.DEFAULT_BOND_SIZE;

	public CircleFigure() {
		super("circle");
		displayBox(new Rectangle(0, 0, DEFAULT_SIDE, DEFAULT_SIDE));
	}

	public void doDraw(Graphics2D g2) {
		if (isFilled()) {
			g2.setColor(getFillColor(this));
			drawBackground(g2);
		}
		if (isPenned()) {
			g2.setColor(getPenColor());
			drawFrame(g2);
		}
	}

	public void drawBackground(Graphics g) {
		Rectangle r = modelBox(this);
		g.fillOval(r.x, r.y, r.width, r.height);
	}

	public void drawFrame(Graphics g) {
		Rectangle r = modelBox(this);
		g.drawOval(r.x, r.y, r.width, r.height);
	}

	/**
	 * Returns the connector for the given location.
	 */
	public Connector connectorAt(int x, int y) {
		return new CChopEllipseConnector(this);
	}
}
