/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Handle;
import CH.ifa.draw.framework.Locator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A handle at the point its locator finds on the owner. The view forms of invokeStart, invokeStep
 * and invokeEnd pass on to the drawing forms with the pointer's offset from the anchor.
 */
public class LocatorHandle implements Handle {
	public static final int HANDLESIZE = 8;

	private Figure fOwner;
	private Locator fLocator;

	public LocatorHandle(Figure owner, Locator locator) {
		fOwner = owner;
		fLocator = locator;
	}

	public Figure owner() {
		return fOwner;
	}

	public Point locate() {
		return fLocator.locate(fOwner);
	}

	/** A small square round the located point. */
	public Rectangle displayBox() {
		Point p = locate();
		return new Rectangle(p.x - HANDLESIZE / 2, p.y - HANDLESIZE / 2, HANDLESIZE, HANDLESIZE);
	}

	public boolean containsPoint(int x, int y) {
		return displayBox().contains(x, y);
	}

	public void draw(Graphics g) {
		Rectangle r = displayBox();
		g.setColor(Color.white);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setColor(Color.black);
		g.drawRect(r.x, r.y, r.width, r.height);
	}

	public void invokeStart(int x, int y, DrawingView view) {
		invokeStart(x, y, view.drawing());
	}

	public void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view) {
		invokeStep(x - anchorX, y - anchorY, view.drawing());
	}

	public void invokeEnd(int x, int y, int anchorX, int anchorY, DrawingView view) {
		invokeEnd(x - anchorX, y - anchorY, view.drawing());
	}

	public void invokeStart(int x, int y, Drawing drawing) {
	}

	public void invokeStep(int dx, int dy, Drawing drawing) {
	}

	public void invokeEnd(int dx, int dy, Drawing drawing) {
	}
}
