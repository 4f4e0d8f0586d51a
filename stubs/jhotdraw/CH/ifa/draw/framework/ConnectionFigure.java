/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Point;

/**
 * A figure joining two connectors; it follows the figures it connects.
 */
public interface ConnectionFigure extends Figure, FigureChangeListener {
	void connectStart(Connector start);
	void connectEnd(Connector end);
	void disconnectStart();
	void disconnectEnd();
	Connector start();
	Connector end();
	Figure startFigure();
	Figure endFigure();
	boolean canConnect(Figure start, Figure end);
	void startPoint(int x, int y);
	void endPoint(int x, int y);
	Point startPoint();
	Point endPoint();
	void updateConnection();
}
