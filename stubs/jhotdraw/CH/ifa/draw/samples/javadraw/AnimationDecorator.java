/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.samples.javadraw;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.DecoratorFigure;

import java.awt.Point;

/**
 * Decorates a figure with a velocity; each animation step moves it by that velocity. A new one is
 * at rest.
 */
public class AnimationDecorator extends DecoratorFigure {
	private int fXVelocity, fYVelocity;

	public AnimationDecorator() {
	}

	public AnimationDecorator(Figure figure) {
		super(figure);
	}

	public void velocity(int xVelocity, int yVelocity) {
		fXVelocity = xVelocity;
		fYVelocity = yVelocity;
	}

	public Point velocity() {
		return new Point(fXVelocity, fYVelocity);
	}

	public void animationStep() {
		moveBy(fXVelocity, fYVelocity);
	}
}
