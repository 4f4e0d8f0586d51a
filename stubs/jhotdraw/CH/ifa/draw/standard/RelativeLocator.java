/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Figure;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Locates a point at a fraction of the owner's box: (0, 0) is the top left, (1, 1) the bottom right.
 */
public class RelativeLocator extends AbstractLocator {
	private double fRelativeX;
	private double fRelativeY;

	public RelativeLocator(double relativeX, double relativeY) {
		fRelativeX = relativeX;
		fRelativeY = relativeY;
	}

	public Point locate(Figure owner) {
		Rectangle r = owner.displayBox();
		return new Point(r.x + (int)(r.width * fRelativeX), r.y + (int)(r.height * fRelativeY));
	}

	public static RelativeLocator north() {
		return new RelativeLocator(0.5, 0.0);
	}

	public static RelativeLocator south() {
		return new RelativeLocator(0.5, 1.0);
	}

	public static RelativeLocator east() {
		return new RelativeLocator(1.0, 0.5);
	}

	public static RelativeLocator west() {
		return new RelativeLocator(0.0, 0.5);
	}

	public static RelativeLocator northEast() {
		return new RelativeLocator(1.0, 0.0);
	}

	public static RelativeLocator northWest() {
		return new RelativeLocator(0.0, 0.0);
	}

	public static RelativeLocator southEast() {
		return new RelativeLocator(1.0, 1.0);
	}

	public static RelativeLocator southWest() {
		return new RelativeLocator(0.0, 1.0);
	}
}
