/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.util.EventListener;

/**
 * Told when a figure it listens to has changed.
 */
public interface FigureChangeListener extends EventListener {
	void figureChanged(FigureChangeEvent e);
}
