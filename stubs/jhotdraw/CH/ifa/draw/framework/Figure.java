/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * A drawable, movable element of a drawing, with attributes, handles and connectors.
 */
public interface Figure extends Serializable, Cloneable {
	Rectangle displayBox();
	void displayBox(Rectangle r);
	void displayBox(Point origin, Point corner);
	void moveBy(int dx, int dy);
	void draw(Graphics g);
	Vector handles();
	Point center();
	boolean isEmpty();
	boolean containsPoint(int x, int y);
	boolean includes(Figure figure);
	Figure findFigureInside(int x, int y);
	FigureEnumeration decompose();
	boolean canConnect();
	Connector connectorAt(int x, int y);
	void connectorVisibility(boolean isVisible);
	void willChange();
	void changed();
	void invalidate();
	void addFigureChangeListener(FigureChangeListener l);
	void removeFigureChangeListener(FigureChangeListener l);
	Object getAttribute(String name);
	void setAttribute(String name, Object value);
	/** A deep copy; change listeners are not copied. */
	Object clone();
}
