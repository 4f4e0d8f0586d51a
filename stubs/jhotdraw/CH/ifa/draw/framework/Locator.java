/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Point;
import java.io.Serializable;

/**
 * Finds a point on a figure.
 */
public interface Locator extends Serializable {
	Point locate(Figure owner);
}
