/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.ChopBoxConnector;

/**
 * Attaches a connection where the line from its other end to the owner's centre crosses the
 * ellipse inside the owner's box.
 */
public class ChopEllipseConnector extends ChopBoxConnector {

	public ChopEllipseConnector(Figure owner) {
		super(owner);
	}

	/** How many times (dx, dy) reaches from the centre to the ellipse inside the box. */
	protected double reach(double halfWidth, double halfHeight, double dx, double dy) {
		if (halfWidth == 0 || halfHeight == 0) {
			return 0;
		}
		return 1 / Math.hypot(dx / halfWidth, dy / halfHeight);
	}
}
