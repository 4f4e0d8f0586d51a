/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureChangeEvent;
import CH.ifa.draw.framework.FigureChangeListener;
import CH.ifa.draw.framework.FigureEnumeration;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Wraps a figure and hands every figure call on to it; a change of the wrapped figure is passed
 * on as a change of the decorator.
 */
public abstract class DecoratorFigure extends AbstractFigure implements FigureChangeListener {
	private Figure fComponent;

	public DecoratorFigure() {
	}

	public DecoratorFigure(Figure figure) {
		decorate(figure);
	}

	/** Wraps the figure and listens to it. */
	public void decorate(Figure figure) {
		fComponent = figure;
		fComponent.addFigureChangeListener(this);
	}

	/** Returns the wrapped figure and stops listening to it. */
	public Figure peelDecoration() {
		fComponent.removeFigureChangeListener(this);
		return fComponent;
	}

	public void figureChanged(FigureChangeEvent e) {
		changed();
	}

	/** Yields the wrapped figure. */
	public FigureEnumeration decompose() {
		Vector v = new Vector(1);
		v.addElement(fComponent);
		return new FigureEnumerator(v);
	}

	public Rectangle displayBox() {
		return fComponent.displayBox();
	}

	public void displayBox(Point origin, Point corner) {
		fComponent.displayBox(origin, corner);
	}

	public void basicDisplayBox(Point origin, Point corner) {
		fComponent.displayBox(origin, corner);
	}

	public void moveBy(int dx, int dy) {
		fComponent.moveBy(dx, dy);
	}

	protected void basicMoveBy(int dx, int dy) {
		fComponent.moveBy(dx, dy);
	}

	public void draw(Graphics g) {
		fComponent.draw(g);
	}

	public Vector handles() {
		return fComponent.handles();
	}

	public Point center() {
		return fComponent.center();
	}

	public boolean isEmpty() {
		return fComponent.isEmpty();
	}

	public boolean containsPoint(int x, int y) {
		return fComponent.containsPoint(x, y);
	}

	public boolean includes(Figure figure) {
		return figure == this || fComponent.includes(figure);
	}

	public Figure findFigureInside(int x, int y) {
		return fComponent.findFigureInside(x, y);
	}

	public boolean canConnect() {
		return fComponent.canConnect();
	}

	public Connector connectorAt(int x, int y) {
		return fComponent.connectorAt(x, y);
	}

	public void connectorVisibility(boolean isVisible) {
		fComponent.connectorVisibility(isVisible);
	}

	public Object getAttribute(String name) {
		return fComponent.getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		fComponent.setAttribute(name, value);
	}
}
