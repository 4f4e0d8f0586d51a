/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.util.Enumeration;

/**
 * An enumeration of figures.
 */
public interface FigureEnumeration extends Enumeration {
	Figure nextFigure();
}
