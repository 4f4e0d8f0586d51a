/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureChangeEvent;
import CH.ifa.draw.framework.FigureChangeListener;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.util.Geom;
import CH.ifa.draw.util.StorableInput;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Base of all figures: box changes and moves are bracketed by willChange and changed, and changed
 * tells the change listeners.
 */
public abstract class AbstractFigure implements Figure {
	private transient Vector fListeners;

	public abstract Rectangle displayBox();

	public abstract void basicDisplayBox(Point origin, Point corner);

	protected abstract void basicMoveBy(int dx, int dy);

	public abstract void draw(Graphics g);

	public void displayBox(Rectangle r) {
		displayBox(r.getLocation(), new Point(r.x + r.width, r.y + r.height));
	}

	public void displayBox(Point origin, Point corner) {
		willChange();
		basicDisplayBox(origin, corner);
		changed();
	}

	public void moveBy(int dx, int dy) {
		willChange();
		basicMoveBy(dx, dy);
		changed();
	}

	public Vector handles() {
		return new Vector();
	}

	public Point center() {
		return Geom.center(displayBox());
	}

	public boolean isEmpty() {
		Dimension d = displayBox().getSize();
		return d.width < 3 && d.height < 3;
	}

	public boolean containsPoint(int x, int y) {
		return displayBox().contains(x, y);
	}

	public boolean includes(Figure figure) {
		return figure == this;
	}

	public Figure findFigureInside(int x, int y) {
		return containsPoint(x, y) ? this : null;
	}

	public FigureEnumeration decompose() {
		Vector v = new Vector(1);
		v.addElement(this);
		return new FigureEnumerator(v);
	}

	public boolean canConnect() {
		return true;
	}

	public Connector connectorAt(int x, int y) {
		return new ChopBoxConnector(this);
	}

	public void connectorVisibility(boolean isVisible) {
	}

	public void willChange() {
		invalidate();
	}

	public void changed() {
		invalidate();
		if (fListeners != null) {
			FigureChangeEvent e = new FigureChangeEvent(this);
			Vector listeners = (Vector)fListeners.clone();
			for (int i = 0; i < listeners.size(); i++) {
				((FigureChangeListener)listeners.elementAt(i)).figureChanged(e);
			}
		}
	}

	/** The view repaints as a whole on checkDamage, so there is no damage to record. */
	public void invalidate() {
	}

	public Object getAttribute(String name) {
		return null;
	}

	public void setAttribute(String name, Object value) {
	}

	public void addFigureChangeListener(FigureChangeListener l) {
		if (fListeners == null) {
			fListeners = new Vector();
		}
		if (!fListeners.contains(l)) {
			fListeners.addElement(l);
		}
	}

	public void removeFigureChangeListener(FigureChangeListener l) {
		if (fListeners != null) {
			fListeners.removeElement(l);
		}
	}

	/** Reads the figure's base data, of which there is none. */
	public void read(StorableInput dr) throws IOException {
	}

	/**
	 * A deep copy by serialization, so the copy's own parts and connectors belong to it; the
	 * listeners are transient and not copied.
	 */
	public Object clone() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(this);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("cannot clone " + this, e);
		}
	}
}
