/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Locator;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A connector at the point its locator finds on the owner.
 */
public class LocatorConnector extends AbstractConnector {
	private Locator fLocator;

	public LocatorConnector(Figure owner, Locator locator) {
		super(owner);
		fLocator = locator;
	}

	/** A box of no size at the located point. */
	public Rectangle displayBox() {
		Point p = fLocator.locate(owner());
		return new Rectangle(p.x, p.y, 0, 0);
	}
}
