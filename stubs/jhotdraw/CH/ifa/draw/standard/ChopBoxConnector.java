/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.util.Geom;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Attaches a connection where the line from its other end to the owner's centre crosses the
 * owner's box.
 */
public class ChopBoxConnector extends AbstractConnector {

	public ChopBoxConnector(Figure owner) {
		super(owner);
	}

	public Point findStart(ConnectionFigure connection) {
		return chop(owner(), Geom.center(connection.end().displayBox()));
	}

	public Point findEnd(ConnectionFigure connection) {
		return chop(owner(), Geom.center(connection.start().displayBox()));
	}

	/** The point where the line from the target's centre toward the given point leaves its box. */
	protected Point chop(Figure target, Point from) {
		Rectangle r = target.displayBox();
		Point c = Geom.center(r);
		double dx = from.x - c.x, dy = from.y - c.y;
		if (dx == 0 && dy == 0) {
			return c;
		}
		double t = reach(r.width / 2.0, r.height / 2.0, dx, dy);
		return new Point((int)Math.round(c.x + t * dx), (int)Math.round(c.y + t * dy));
	}

	/** How many times (dx, dy) reaches from the centre to the edge of the box. */
	protected double reach(double halfWidth, double halfHeight, double dx, double dy) {
		return Math.min(dx == 0 ? Double.MAX_VALUE : halfWidth / Math.abs(dx),
				dy == 0 ? Double.MAX_VALUE : halfHeight / Math.abs(dy));
	}
}
