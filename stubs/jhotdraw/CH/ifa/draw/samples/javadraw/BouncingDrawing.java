/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.samples.javadraw;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.CompositeFigure;
import CH.ifa.draw.util.Animatable;

/**
 * A drawing whose figures can be animated. Its figures may be stored inside animation
 * decorations: remove takes a figure or the decoration around it, and returns the figure without
 * its decoration.
 */
public abstract class BouncingDrawing extends CompositeFigure implements Drawing, Animatable {

	public synchronized Figure remove(Figure figure) {
		Figure stored = figure;
		for (int i = 0; i < fFigures.size(); i++) {
			Figure f = (Figure)fFigures.elementAt(i);
			if (f instanceof AnimationDecorator && f.decompose().nextFigure() == figure) {
				stored = f;
			}
		}
		Figure removed = super.remove(stored);
		if (removed instanceof AnimationDecorator) {
			removed = ((AnimationDecorator)removed).peelDecoration();
		}
		return removed;
	}
}
