package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.LocatorHandle;

import java.awt.Point;

/**
 * A handle on one end of a connection. Dragging it moves that end; releasing it over a figure
 * that can be connected, other than the one at the connection's other end, attaches the end to
 * that figure's connector at the point, and releasing it elsewhere attaches the end to the null
 * target, so it is free. Subclasses say which end.
 */
public abstract class CChangeConnectionHandle extends LocatorHandle {

	protected ConnectionFigure fConnection;
	/**
	 * The figure the end is attached to on release.
	 */
	protected Figure fTarget;

	protected CChangeConnectionHandle(ConnectionFigure owner) {
		super(owner, null);
		fConnection = owner;
	}

	protected abstract Connector target();

	protected abstract void disconnect();

	protected abstract void connect(Connector c);

	protected abstract void setPoint(int x, int y);

	public abstract Point locate();

	protected abstract Connector getNullTarget();

	public void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view) {
		setPoint(x, y);
		view.checkDamage();
	}

	public void invokeEnd(int x, int y, int anchorX, int anchorY, DrawingView view) {
		fTarget = findConnectableFigure(x, y, view.drawing());
		Connector connector = getNullTarget();
		if (fTarget != null) {
			connector = fTarget.connectorAt(x, y);
		}
		disconnect();
		connect(connector);
		// the connection lays itself out again from its connectors
		fConnection.updateConnection();
		view.checkDamage();
	}

	/**
	 * The topmost figure under the point that can be connected, other than the connection itself
	 * and the figure its other end is attached to.
	 */
	private Figure findConnectableFigure(int x, int y, Drawing drawing) {
		Figure otherEnd = target() == fConnection.start() ? fConnection.endFigure() : fConnection.startFigure();
		FigureEnumeration k = drawing.figuresReverse();
		while (k.hasMoreElements()) {
			Figure figure = k.nextFigure();
			if (!figure.includes(fConnection) && !figure.includes(otherEnd) && figure.canConnect()
					&& figure.containsPoint(x, y)) {
				return figure;
			}
		}
		return null;
	}
}
