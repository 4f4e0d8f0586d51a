/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.contrib;

import CH.ifa.draw.figures.AttributeFigure;
import CH.ifa.draw.util.Geom;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * A figure drawn as a polygon, fPoly.
 */
public abstract class PolygonFigure extends AttributeFigure {
	protected Polygon fPoly;

	/** A polygon of the one point (x, y). */
	public PolygonFigure(int x, int y) {
		fPoly = new Polygon();
		fPoly.addPoint(x, y);
	}

	public static Rectangle bounds(Polygon p) {
		return p.getBounds();
	}

	public static Point center(Polygon p) {
		return Geom.center(bounds(p));
	}

	public Polygon getPolygon() {
		return new Polygon(fPoly.xpoints, fPoly.ypoints, fPoly.npoints);
	}

	public int pointCount() {
		return fPoly.npoints;
	}

	/** The vertex farthest from the centre. */
	public Point outermostPoint() {
		Point c = center();
		Point outermost = new Point(fPoly.xpoints[0], fPoly.ypoints[0]);
		for (int i = 1; i < fPoly.npoints; i++) {
			if (c.distance(fPoly.xpoints[i], fPoly.ypoints[i]) > c.distance(outermost)) {
				outermost = new Point(fPoly.xpoints[i], fPoly.ypoints[i]);
			}
		}
		return outermost;
	}

	public boolean containsPoint(int x, int y) {
		return fPoly.contains(x, y);
	}

	/**
	 * Scales and turns the original polygon about its centre so that the anchor point goes to p.
	 */
	public void scaleRotate(Point anchor, Polygon originalPolygon, Point p) {
		Point ctr = center(originalPolygon);
		double anchorLen = Geom.length(ctr.x, ctr.y, anchor.x, anchor.y);
		if (anchorLen == 0) {
			return;
		}
		double ratio = Geom.length(ctr.x, ctr.y, p.x, p.y) / anchorLen;
		double rotation = Math.atan2(p.y - ctr.y, p.x - ctr.x) - Math.atan2(anchor.y - ctr.y, anchor.x - ctr.x);
		Polygon result = new Polygon();
		for (int i = 0; i < originalPolygon.npoints; i++) {
			double dx = originalPolygon.xpoints[i] - ctr.x, dy = originalPolygon.ypoints[i] - ctr.y;
			double len = Math.sqrt(dx * dx + dy * dy) * ratio;
			double angle = Math.atan2(dy, dx) + rotation;
			result.addPoint(ctr.x + (int)Math.round(len * Math.cos(angle)), ctr.y + (int)Math.round(len * Math.sin(angle)));
		}
		willChange();
		fPoly = result;
		changed();
	}
}
