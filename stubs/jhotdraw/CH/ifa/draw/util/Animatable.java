/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

/**
 * Something that moves one step at each tick of an animation.
 */
public interface Animatable {
	void animationStep();
}
