/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureChangeEvent;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A plain straight connection: a line from its start point to its end point that follows the
 * connectors it is attached to.
 */
public class LineConnection extends AttributeFigure implements ConnectionFigure {
	private Point fStartPoint = new Point();
	private Point fEndPoint = new Point();
	private Connector fStart, fEnd;

	public Rectangle displayBox() {
		Rectangle r = new Rectangle(fStartPoint);
		r.add(fEndPoint);
		return r;
	}

	public void basicDisplayBox(Point origin, Point corner) {
		fStartPoint = new Point(origin);
		fEndPoint = new Point(corner);
	}

	protected void basicMoveBy(int dx, int dy) {
		fStartPoint.translate(dx, dy);
		fEndPoint.translate(dx, dy);
	}

	public void drawFrame(Graphics g) {
		g.drawLine(fStartPoint.x, fStartPoint.y, fEndPoint.x, fEndPoint.y);
	}

	/** Other figures connect to shapes, not to connections. */
	public boolean canConnect() {
		return false;
	}

	public boolean canConnect(Figure start, Figure end) {
		return start != end;
	}

	public void connectStart(Connector start) {
		fStart = start;
		start.owner().addFigureChangeListener(this);
		updateConnection();
	}

	public void connectEnd(Connector end) {
		fEnd = end;
		end.owner().addFigureChangeListener(this);
		updateConnection();
	}

	public void disconnectStart() {
		if (fStart != null) {
			fStart.owner().removeFigureChangeListener(this);
		}
		fStart = null;
	}

	public void disconnectEnd() {
		if (fEnd != null) {
			fEnd.owner().removeFigureChangeListener(this);
		}
		fEnd = null;
	}

	public Connector start() {
		return fStart;
	}

	public Connector end() {
		return fEnd;
	}

	public Figure startFigure() {
		return fStart != null ? fStart.owner() : null;
	}

	public Figure endFigure() {
		return fEnd != null ? fEnd.owner() : null;
	}

	public void startPoint(int x, int y) {
		willChange();
		fStartPoint = new Point(x, y);
		changed();
	}

	public void endPoint(int x, int y) {
		willChange();
		fEndPoint = new Point(x, y);
		changed();
	}

	public Point startPoint() {
		return new Point(fStartPoint);
	}

	public Point endPoint() {
		return new Point(fEndPoint);
	}

	/** Moves each attached end to where its connector puts it; both ends are needed for that. */
	public void updateConnection() {
		if (fStart != null && fEnd != null) {
			Point start = fStart.findStart(this);
			Point end = fEnd.findEnd(this);
			startPoint(start.x, start.y);
			endPoint(end.x, end.y);
		}
	}

	public void figureChanged(FigureChangeEvent e) {
		updateConnection();
	}
}
