/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.ChopBoxConnector;
import CH.ifa.draw.util.Geom;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Attaches a connection where the line from its other end to the owner's centre crosses the
 * ellipse inside the owner's box.
 */
public class ChopEllipseConnector extends ChopBoxConnector {

	public ChopEllipseConnector(Figure owner) {
		super(owner);
	}

	protected Point chop(Figure target, Point from) {
		Rectangle r = target.displayBox();
		Point c = Geom.center(r);
		double dx = from.x - c.x, dy = from.y - c.y;
		if ((dx == 0 && dy == 0) || r.width == 0 || r.height == 0) {
			return c;
		}
		double a = dx / (r.width / 2.0), b = dy / (r.height / 2.0);
		double t = 1 / Math.sqrt(a * a + b * b);
		return new Point((int)Math.round(c.x + t * dx), (int)Math.round(c.y + t * dy));
	}
}
