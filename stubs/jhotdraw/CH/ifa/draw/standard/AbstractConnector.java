/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.util.Geom;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A connector covering its owner's box; a connection attached to it meets the box's centre.
 */
public class AbstractConnector implements Connector {
	private Figure fOwner;

	public AbstractConnector() {
	}

	public AbstractConnector(Figure owner) {
		fOwner = owner;
	}

	public Figure owner() {
		return fOwner;
	}

	public Rectangle displayBox() {
		return owner().displayBox();
	}

	public Point findStart(ConnectionFigure connection) {
		return Geom.center(displayBox());
	}

	public Point findEnd(ConnectionFigure connection) {
		return Geom.center(displayBox());
	}
}
