/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * A place on a figure that a connection's end is attached to.
 */
public interface Connector extends Serializable {
	Figure owner();
	Rectangle displayBox();
	/** The point where the connection starts when this is its start connector. */
	Point findStart(ConnectionFigure connection);
	/** The point where the connection ends when this is its end connector. */
	Point findEnd(ConnectionFigure connection);
}
