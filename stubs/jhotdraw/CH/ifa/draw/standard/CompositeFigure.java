/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Vector;

/**
 * A figure made of an ordered list of figures; index 0 is drawn first, at the back.
 */
public abstract class CompositeFigure extends AbstractFigure {
	protected Vector fFigures = new Vector();

	public Figure add(Figure figure) {
		if (!fFigures.contains(figure)) {
			fFigures.addElement(figure);
		}
		return figure;
	}

	public void addAll(Vector figures) {
		for (int i = 0; i < figures.size(); i++) {
			add((Figure)figures.elementAt(i));
		}
	}

	public Figure remove(Figure figure) {
		return fFigures.removeElement(figure) ? figure : null;
	}

	public void removeAll() {
		fFigures.removeAllElements();
	}

	public void removeAll(Vector figures) {
		for (int i = 0; i < figures.size(); i++) {
			remove((Figure)figures.elementAt(i));
		}
	}

	public void replace(Figure figure, Figure replacement) {
		int index = fFigures.indexOf(figure);
		if (index != -1) {
			fFigures.setElementAt(replacement, index);
		}
	}

	public FigureEnumeration figures() {
		return new FigureEnumerator((Vector)fFigures.clone());
	}

	public FigureEnumeration figuresReverse() {
		Vector reversed = (Vector)fFigures.clone();
		Collections.reverse(reversed);
		return new FigureEnumerator(reversed);
	}

	public int figureCount() {
		return fFigures.size();
	}

	public FigureEnumeration decompose() {
		return figures();
	}

	/** The topmost figure whose box holds the point. */
	public Figure findFigure(int x, int y) {
		for (FigureEnumeration k = figuresReverse(); k.hasMoreElements();) {
			Figure figure = k.nextFigure();
			if (figure.containsPoint(x, y)) {
				return figure;
			}
		}
		return null;
	}

	/** The innermost figure under the point, looking into the topmost figure that holds it. */
	public Figure findFigureInside(int x, int y) {
		for (FigureEnumeration k = figuresReverse(); k.hasMoreElements();) {
			Figure inside = k.nextFigure().findFigureInside(x, y);
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	public boolean includes(Figure figure) {
		for (FigureEnumeration k = figures(); k.hasMoreElements();) {
			if (k.nextFigure().includes(figure)) {
				return true;
			}
		}
		return figure == this;
	}

	/** The union of the members' boxes. */
	public Rectangle displayBox() {
		FigureEnumeration k = figures();
		if (!k.hasMoreElements()) {
			return new Rectangle();
		}
		Rectangle r = k.nextFigure().displayBox();
		while (k.hasMoreElements()) {
			r.add(k.nextFigure().displayBox());
		}
		return r;
	}

	/** The box follows the members, so it is not set directly. */
	public void basicDisplayBox(Point origin, Point corner) {
	}

	protected void basicMoveBy(int dx, int dy) {
		for (FigureEnumeration k = figures(); k.hasMoreElements();) {
			k.nextFigure().moveBy(dx, dy);
		}
	}

	public void draw(Graphics g) {
		for (FigureEnumeration k = figures(); k.hasMoreElements();) {
			k.nextFigure().draw(g);
		}
	}
}
