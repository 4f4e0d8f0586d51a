/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Geometry helpers.
 */
public class Geom {

	private Geom() {
	}

	public static Point center(Rectangle r) {
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	public static double length(int x1, int y1, int x2, int y2) {
		return Math.sqrt((double)(x2 - x1) * (x2 - x1) + (double)(y2 - y1) * (y2 - y1));
	}
}
