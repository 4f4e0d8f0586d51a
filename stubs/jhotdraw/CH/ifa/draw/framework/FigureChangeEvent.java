/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.util.EventObject;

/**
 * A change of the figure that is its source.
 */
public class FigureChangeEvent extends EventObject {
	public FigureChangeEvent(Figure source) {
		super(source);
	}

	public Figure getFigure() {
		return (Figure)getSource();
	}
}
