/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A small grip on a selected figure that changes it when dragged.
 */
public interface Handle {
	Figure owner();
	Point locate();
	Rectangle displayBox();
	boolean containsPoint(int x, int y);
	void draw(Graphics g);
	void invokeStart(int x, int y, DrawingView view);
	void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view);
	void invokeEnd(int x, int y, int anchorX, int anchorY, DrawingView view);
}
