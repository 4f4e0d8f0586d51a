package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.util.Geom;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.AddShapeCommand;
import com.lorsalix.ctl.draw.figure.CircleFigure;
import com.lorsalix.ctl.draw.figure.LineShape;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A tool that creates connection figures (lines) and connects their ends
 * to connectable figures under the mouse.
 */
public class CConnectionTool extends DirectionalCreationTool {
    // The minimum sizes for a connection, OK if it fact it is just a point
    public static final int MIN_SIZE = 4;

    // The default x and y extent of a new line shape, 28 pixels long at 30 degrees.
    public static final int X_DEFAULT_LENGTH = (int)Math.round((Math.cos(Math.PI/6) * 28.0));
    /**
     * With 28 pixels at 30 degrees, X is round(24.25) = 24 and Y is round(14) = 14.
     */
    public static final int Y_DEFAULT_LENGTH = (int)Math.round((Math.sin(Math.PI/6) * 28.0));

    /**
     * Values are bit flags: BOTH_CONNECTED equals START_CONNECTED | END_CONNECTED.
     */
    protected static final int NEITHER_CONNECTED = 0;
    protected static final int START_CONNECTED   = 1;
    protected static final int END_CONNECTED     = 2;
    protected static final int BOTH_CONNECTED    = 3;
    private   Point mStartPoint;
    private   Point mRealMouseDown;
    private   Figure mLastTarget;

    public CConnectionTool(DrawingView newDrawingView, ConnectionFigure prototype) {
        super(newDrawingView, prototype);
    }

    public void mouseDown(MouseEvent e, int x, int y) {
    	mRealMouseDown = new Point(x,y);
    	Figure startFig = view().drawing().findFigureInside(x,y);

    	// A connected line cannot be a snap source; only its click point is used.
    	if (startFig != null && !(startFig instanceof LineShape && ((LineShape)startFig).isConnected())) {
			Connector connector = startFig.connectorAt(x,y);

			if (connector != null) {
				Point p = connector.displayBox().getLocation();
				// Circles snap to the connector box center rather than its top-left corner.
				if (startFig instanceof CircleFigure) {
					p = Geom.center(connector.displayBox());
				}
				x = p.x;
				y = p.y;
			}
		}
        // The superclass starts the figure at the snapped point, so snapping must happen before
        // this call.
        super.mouseDown(e, x,y);
        mStartPoint = new Point(x,y);
        Point myEnd = new Point(mStartPoint.x + X_DEFAULT_LENGTH,mStartPoint.y + Y_DEFAULT_LENGTH);
        LineShape createdFigure = (LineShape)createdFigure();
        // If the user mouses down on a figure that cannot be connected (a line),
        // the new line is drawn from it at an angle to the existing line's
        // direction. If the figure can be connected, the new line points away
        // from the figure's center.
        if (startFig != null && startFig.canConnect() == false) {
        	// Assumes any figure with canConnect() false is a LineShape; any other kind would fail
        	// this cast.
        	LineShape lineShape = (LineShape)startFig;
        	Point startTargetLine = lineShape.startPoint();
        	Point endTargetLine   = lineShape.endPoint();
        	// Orient the target vector away from the shared point so the new line branches
        	// outward.
        	if (startTargetLine.equals(mStartPoint)) {
        		Point temp = startTargetLine;
        		startTargetLine = endTargetLine;
        		endTargetLine = temp;
        	}

        	// compute vector of target fig
        	int dXtarget = endTargetLine.x - startTargetLine.x;
        	int dYtarget = endTargetLine.y - startTargetLine.y;
            double angle = Math.atan2(dYtarget,dXtarget);
            // The 60 degree turn is added or subtracted by the sign of the slope so the new line
            // bends the same way either way the target line runs.
            if ((dYtarget > 0 && dXtarget < 0) || (dYtarget < 0 && dXtarget > 0))
            	angle = angle + Math.PI/3;
            else
            	angle = angle - Math.PI/3;
            // The new line is always 28 pixels long, matching the default length.
            int dx = (int)Math.round(Math.cos(angle) * 28.0);
            int dy = (int)Math.round(Math.sin(angle) * 28.0);
            myEnd = new Point(mStartPoint.x + dx,mStartPoint.y + dy);
        } else if (startFig != null && startFig.canConnect()) {
            Point center = startFig.center();
            int dXtarget = mStartPoint.x - center.x;
            int dYtarget = mStartPoint.y - center.y;
            double angle = Math.atan2(dYtarget,dXtarget);
            int dx = (int)Math.round(Math.cos(angle) * 28.0);
            int dy = (int)Math.round(Math.sin(angle) * 28.0);
            myEnd = new Point(mStartPoint.x + dx,mStartPoint.y + dy);
        }
		createdFigure.endPoint(myEnd.x,myEnd.y);
    }

	public void mouseDrag(MouseEvent e, int x, int y) {
    	// Movements under 3 pixels in both axes are ignored so a plain click keeps the default
    	// line from mouseDown.
    	if ((Math.abs(x - mRealMouseDown.x) < 3) && (Math.abs(y - mRealMouseDown.y) < 3)) {
			// The mouse has moved one or two pixels, consider this a no-op
			return;
		}
        Point dragPt = new Point(x, y);
		Figure f = findConnectableFigure(x, y, view().drawing());
		// Only the hovered target shows its connectors; the previous one is hidden when the hover
		// changes.
		if (f != mLastTarget) {
			if (mLastTarget != null) mLastTarget.connectorVisibility(false);
			mLastTarget = f;
			if (mLastTarget != null) mLastTarget.connectorVisibility(true);
		}
		Connector target = findConnectionTarget(f, dragPt.x, dragPt.y, view().drawing());
    	if (target != null)
			dragPt = Geom.center(target.displayBox());
		else dragPt = extend(mRealMouseDown,dragPt);
        super.mouseDrag(e,dragPt.x,dragPt.y);
    }

    public void mouseUp(MouseEvent event, int x, int y) {
    	// Connector display is turned off before any return below so none stay visible.
    	if (mLastTarget != null) mLastTarget.connectorVisibility(false);
    	// Forgotten, so the next line's first hover over the same figure shows its connectors.
    	mLastTarget = null;
		ConnectionFigure createdFigure = (ConnectionFigure)createdFigure();
		if (createdFigure != null) {
			// Create an AddShapeCommand and unexecute it before connecting;
			// the command is executed again below to add the figure.
			AddShapeCommand cmd = new AddShapeCommand(view(), createdFigure);
			createdFigure.willChange();
			// Unexecuting first leaves the figure out of the drawing while connect() looks up
			// figures under the points, so the line cannot find itself.
			cmd.unexecute();
			int connCode = connect(x,y);
			if (connCode == NEITHER_CONNECTED) {
				// If figure is large enough then add it to the drawing or else
				// the figure was dropped, just return
				Rectangle rect = createdFigure.displayBox();
				boolean isBigEnoughToStay = rect.width >= MIN_SIZE || rect.height >= MIN_SIZE;
				// An unconnected line under 4 pixels in both axes is dropped and, having been
				// removed by unexecute, stays out of the drawing.
				if (!isBigEnoughToStay) return;
			}
	    	ChemDraw editor = (ChemDraw)view().editor();
	    	// Executing the command puts the figure back and records it for undo.
	    	editor.execute(cmd);
			createdFigure.updateConnection();
			createdFigure.changed();
		}
    }
    private Point extend(Point start, Point end) {
    	// Distances of 30 or more are kept; shorter ones are stretched to 28 along the same
    	// direction, e.g. a drag of (3,4) becomes about (17,22).
    	double hypot = end.distance(start);
    	if (hypot < 30.0) {
    		int dx = end.x - start.x;
    		int dy = end.y - start.y;
    		// Under 2 pixels the direction is unreliable, so the default 30 degree line is used.
    		if (hypot < 2) {
    			end.x = start.x + X_DEFAULT_LENGTH;
    			end.y = start.y + Y_DEFAULT_LENGTH;
    		} else {
    			end.x = (int)Math.round(start.x + (dx / hypot) * 28.0);
    			end.y = (int)Math.round(start.y + (dy / hypot) * 28.0);
    		}
    	}
    	return end;
    }
    /**
     * Compute and update the connections of this connection figure.
     * @return one of the connection status constants, e.g. NEITHER_CONNECTED, etc.
     */
    private int connect(int x, int y) {
    	int result = NEITHER_CONNECTED;
        ConnectionFigure createdFigure = (ConnectionFigure)createdFigure();
        // The start is looked up at the real mouse-down point, not the snapped start point.
        Figure startFig = view().drawing().findFigureInside(mRealMouseDown.x,mRealMouseDown.y);
		if (startFig != null && startFig.canConnect()) {
			createdFigure.connectStart(startFig.connectorAt(mRealMouseDown.x,mRealMouseDown.y));
			result = START_CONNECTED;
		}
        Figure endFig   = view().drawing().findFigureInside(x,y);
		if (endFig != null && startFig != endFig && endFig.canConnect()) {
			if (startFig == null) {
				createdFigure.connectEnd(endFig.connectorAt(x,y));
				result = END_CONNECTED;
			} else {
				// Both ends connect only if the connection figure accepts this pair of figures;
				// otherwise the start alone stays connected.
				if (startFig != endFig && createdFigure.canConnect(startFig, endFig)) {
					createdFigure.connectEnd(endFig.connectorAt(x,y));
					result = BOTH_CONNECTED;
				}
			}
		}
		return result;
    }

	/**
	 * Finds the connector of the target figure at the given point, if the
	 * target can be connected.
	 */
	private Connector findConnectionTarget(Figure target, int x, int y, Drawing drawing) {
		// A figure that includes the line being created is never a target, so the line cannot
		// connect to itself.
		if ((target != null) && target.canConnect() && !target.includes(createdFigure()))
			return findConnector(x, y, target);
		else
			return null;
	}

	/**
	 * Finds a connectable figure.
	 */
	private Figure findConnectableFigure(int x, int y, Drawing drawing) {
		// Searching in reverse finds the topmost figure first.
		FigureEnumeration k = drawing.figuresReverse();

		while (k.hasMoreElements()) {
			Figure figure = k.nextFigure();
			if (!figure.includes(createdFigure()) && figure.canConnect() && figure.containsPoint(x, y))
				return figure;
		}
		return null;
	}
    protected Connector findConnector(int x, int y, Figure f) {
        return f.connectorAt(x, y);
    }
}
