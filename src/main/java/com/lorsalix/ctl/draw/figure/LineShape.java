/*
 * Models a straight two-point line that can join two figures through connectors from the
 * CH.ifa.draw framework. Each end starts on a fallback connector attached to the line itself,
 * built the first time it is asked for. connectStart and connectEnd swap in real connectors and
 * register the line as a change listener on their owner figures. Whenever such a figure changes,
 * updateConnection asks both connectors for their points and reorients the line between them. The
 * display box comes from the end points plus selection fuzz and a minimum side, and XML output
 * records the line count and any real connections.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureChangeEvent;
import CH.ifa.draw.standard.LocatorConnector;
import CH.ifa.draw.standard.RelativeLocator;
import CH.ifa.draw.util.StorableInput;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.handle.BoundsHandle;
import com.lorsalix.ctl.draw.handle.ConnectionEndHandle;
import com.lorsalix.ctl.draw.handle.ConnectionStartHandle;
import com.lorsalix.ctl.draw.handle.LineConnector;
import com.lorsalix.ctl.draw.handle.NullTarget;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;
import com.lorsalix.ctl.draw.xml.IReadWriteXMLHelper;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.Vector;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * A simple line figure, built on the AbstractShape API, that can connect
 * two figures.
 */
public class LineShape extends AbstractShape
    implements ConnectionFigure {

    /**
     * Attribute key holding the parallel-line count; numberLines() falls back to 1 when it is
     * unset.
     */
    public static final String NUM_LINES_ATTR_NAME = "num_lines";

    /**
     * The minimal size for sides of display box. Anything less than this
     * value will run the risk of being too small to display anything meaningful.
     */
    public static final int MIN_SIDE_DISPLAYBOX = 4;
    /**
     * Minimum box side used by displayBox; numberLines(n) raises it to 8 for n above 2 and never
     * lowers it again.
     */
    public int mMinSideDisplaybox = MIN_SIDE_DISPLAYBOX;

    /**
     * This value is used to specify how much extra space should the display box
     * have, versus just the simple bounding box between the two points. This
     * is to have extra fuzz when trying to select the figure. This is pretty
     * independent of the possible symbols that could be drawn at the end points
     * or the thickness of the lines used.
     */
    public static final double EXTEND_DISPLAY_BOX = 6;

    /**
     * Current connector for each end; the constructor points them at the fallback connectors, and
     * disconnectStart/disconnectEnd set them to null.
     */
    protected Connector fStart = null;
    protected Connector fEnd = null;
    /**
     * Cached fallback connectors, created on first request and compared by identity in
     * isStartConnected and isEndConnected.
     */
    protected Connector fNullStart = null;
    protected Connector fNullEnd = null;


    /**
     * Constructs a single line.
     */
    public LineShape()
    {
        this(1, "line");
    }

    public LineShape(int numLines)
    {
        this(numLines, "line");
    }

    public LineShape(int numLines, String type)
    {
        super(type);
        numberLines(numLines);

        setAttribute("IsEquilateral", new Boolean(false));

        // Both ends need a connector from the start because updateConnection calls findStart and
        // findEnd on them without a null check.
        fStart = this.getNullStartConnector();
        fEnd   = this.getNullEndConnector();

        // setup the connectors now that we have start,end figures
        LineConnector.addLineConnectors(this, mConnectors);
    }

    /**
     * Builds the fallback once and places it at a fraction of a NullTarget's box: (0,0) by
     * default, with x set to 1 when facing left and y set to 1 when facing up. A cached connector
     * keeps its place if the facing changes later; clone clears the cache so a copy gets fresh
     * ones.
     */
    public Connector getNullStartConnector()
    {
        if (fNullStart == null)
        {
            // default to left, top
            int w = 0, h = 0;
            if (isFacingLeft()) {
                w = 1;
            }
            if (isFacingUp()) {
                h = 1;
            }

            fNullStart = new LocatorConnector(new NullTarget(this, true),
                    new RelativeLocator(w,h));
        }
        return fNullStart;
    }

    /**
     * Mirror of the start fallback: (1,1) by default, dropping to 0 on each facing axis, so two
     * fallbacks built under the same facing sit at opposite corners.
     */
    public Connector getNullEndConnector()
    {
        if (fNullEnd == null)
        {
            // default to right, bottom
            int w = 1, h = 1;
            if (isFacingLeft()) {
                w = 0;
            }
            if (isFacingUp()) {
                h = 0;
            }

            fNullEnd = new LocatorConnector(new NullTarget(this, false),
                    new RelativeLocator(w,h));
        }
        return fNullEnd;
    }

    /**
     * returns the display box, given the end points
     */
    public Rectangle displayBox()
    {
        Point start = getStart(this);
        Point end   = getEnd(this);

        double hypotenuse = this.getHypotenuse();

        // extra fuzz space for identifying start and end points
        int translatex = (int)(EXTEND_DISPLAY_BOX * (end.x - start.x) / hypotenuse);
        int translatey = (int)(EXTEND_DISPLAY_BOX * (end.y - start.y) / hypotenuse);

        Rectangle r = new Rectangle(new Point(start.x - translatex, start.y - translatey));
        r.add(new Point(end.x + translatex, end.y + translatey));

        // expand display box to have gaps between an axis-parallel lineshape
        if (r.width < mMinSideDisplaybox)
        {
            // Rectangle.grow widens both sides, so the width grows by twice the shortfall: a
            // vertical line of width 0 with a minimum of 4 ends up 8 wide.
            r.grow(mMinSideDisplaybox - r.width, 0);
        }

        if (r.height < mMinSideDisplaybox)
        {
            r.grow(0, mMinSideDisplaybox - r.height);
        }

        return r;
    }

    /**
     * This operation moves the figure by the specified offset.
     * @param dx the x offset
     * @param dy the y offset
     */
    protected void basicMoveBy(int dx, int dy)
    {
        // A line attached at both ends is not moved here; it follows its figures through
        // figureChanged instead.
        if (!isFullyConnected())
        {
            // After the shift, updateConnection re-pins each end to its connector, so a connected
            // end snaps back to its figure.
            AbstractShape.basicMoveBy(this, dx, dy);

            // re-orient the line to its connectors
            updateConnection();
        }
    }

    /* only useful to display double,triple bonds */
    public int numberLines()
    {
        int result = 1;

        // The cast expects an Integer under this key, which is what numberLines(int) stores.
        Integer numLinesInt = (Integer)getAttribute(NUM_LINES_ATTR_NAME);
        if (numLinesInt != null)
        {
            result = numLinesInt.intValue();
        }

        return result;
    }

    public void numberLines(int n)
    {
        // The count is stored unchecked; doDraw treats any value below 2 as a single line.
        setAttribute(NUM_LINES_ATTR_NAME, new Integer(n));

        // larger minimum display box for more than two lines
        if (n > 2) {
            mMinSideDisplaybox = 8;
        }
    }

    /**
     * The main drawing routine.
     */
    public void doDraw(Graphics2D g2)
    {
        if (!isPenned()) {
            return;
        }

        Point start = getStart(this);
        Point end = getEnd(this);

        g2.setColor(getPenColor());

        // single line
        g2.drawLine(start.x, start.y, end.x, end.y);

        // is it a bond?
        int i, numLines = numberLines();
        if (numLines > 1)
        {
            int stepx = 0;
            int stepy = 3;

            if (this.getWidth() < this.getHeight())
            {
                stepx = 3;
                stepy = 0;
            }

            for (i = 1; i < numLines; i++)
            {
                g2.drawLine(
                    start.x+i*stepx, start.y+i*stepy,
                    end.x+i*stepx, end.y+i*stepy);
            }
        }
    }

    public void connectStart(Connector start)
    {
        // Unlike connectEnd, this does not call handleConnect. The hook fires once, from
        // connectEnd, with both figures, so the start should be connected first.
        fStart = start;

        if (startFigure() != null)
        {
            startFigure().addFigureChangeListener(this);
        }
    }

    public void connectEnd(Connector end)
    {
        fEnd = end;

        if (endFigure() != null)
        {
            endFigure().addFigureChangeListener(this);
        }

        // The start figure passed here is null if connectStart was never called or the start was
        // disconnected.
        handleConnect(startFigure(), endFigure());
    }

    public void disconnectStart()
    {
        if (startFigure() != null)
        {
            // The hook runs while the listener is still registered; afterward fStart is cleared
            // even when no figure owned it.
            handleDisconnect(startFigure(), null);

            startFigure().removeFigureChangeListener(this);
        }
        fStart = null;
    }

    public void disconnectEnd()
    {
        if (endFigure() != null)
        {
            handleDisconnect(null, endFigure());

            endFigure().removeFigureChangeListener(this);
        }
        fEnd = null;
    }

    public boolean connectsSame(ConnectionFigure other)
    {
        // Compares connectors by identity, not the figures they belong to.
        return ((other.start() == this.start()) && (other.end() == this.end()));
    }

    /**
     * Empty hooks for subclasses, called from connectEnd and the two disconnect methods.
     */
    protected void handleDisconnect(Figure start, Figure end)
    {
    }

    protected void handleConnect(Figure start, Figure end)
    {
    }

    public Figure startFigure()
    {
        return start() != null ? start().owner() : null;
    }

    public Figure endFigure()
    {
        return end() != null ? end().owner() : null;
    }

    public Connector start()
    {
        return fStart;
    }

    public Connector end()
    {
        return fEnd;
    }

    /**
     * Other connections may not attach to a line itself.
     */
    public boolean canConnect()
    {
        return false;
    }

    public boolean canConnect(Figure start, Figure end)
    {
        // Rejects joining a figure to itself and requires both figures to accept connections.
        return ((start != end) && start.canConnect() && end.canConnect());
    }

    public void startPoint(int x, int y)
    {
        // Keeps the current end point and reorients from the new start; endPoint(x,y) does the
        // reverse.
        Point end = endPoint();
        orient(new Point(x, y), end);
    }

    public void endPoint(int x, int y)
    {
        Point start = startPoint();
        orient(start, new Point(x, y));
    }

    public Point startPoint()
    {
        return AbstractShape.getStart(this);
    }

    public Point endPoint()
    {
        return AbstractShape.getEnd(this);
    }

    public Vector handles()
    {
        // Three handles are added: one for the bounds and one per end, each end handle given its
        // fallback connector.
        Vector handles = new Vector(2);

        handles.add(new BoundsHandle(this));
        handles.addElement(new ConnectionStartHandle(this, getNullStartConnector()));
        handles.addElement(new ConnectionEndHandle(this, getNullEndConnector()));

        return handles;
    }

    public void setPointAt(Point p, int i)
    {
        // The point and index are ignored: a line's two points come from its connectors, so any
        // point edit just lays the line out again from them.
        Debug.println("received LineShape.setPointAt()", Debug.VERBOSE);
        layoutConnection();
    }

    public void insertPointAt(Point p, int i)
    {
        Debug.println("received LineShape.insertPointAt()", Debug.VERBOSE);
        layoutConnection();
    }

    public void removePointAt(int i)
    {
        Debug.println("received LineShape.removePointAt()", Debug.VERBOSE);
        layoutConnection();
    }

    ////////////////////////////////////////////////////////////////////////////
    // CONTAINER

    public void updateConnection()
    {
        // Each connector computes its point relative to this line; orient then places the line
        // between the two points.
        Point start = fStart.findStart(this);
        Point end = fEnd.findEnd(this);
        orient(start, end);
    }

    public void layoutConnection()
    {
        updateConnection();
    }

    ////////////////////////////////////////////////////////////////////////////
    // FIGURECHANGELISTENER

    public void figureInvalidated(FigureChangeEvent e)
    {
    }

    public void figureChanged(FigureChangeEvent e)
    {
        // Runs for each figure the line listens to, keeping both ends attached as those figures
        // move or resize.
        updateConnection();
    }

    public void figureRemoved(FigureChangeEvent e)
    {
    }

    public void figureRequestRemove(FigureChangeEvent e)
    {
    }

    public void figureRequestUpdate(FigureChangeEvent e)
    {
    }

    public void release()
    {
    }

    ////////////////////////////////////////////////////////////////////////////
    // SEGMENTS (a line has exactly two points)

    public boolean joinSegments(int x, int y)
    {
        // A line has exactly two points, so there are no segments to join or split; these methods
        // only log.
        Debug.println("received LineShape.joinSegments()", Debug.VERBOSE);

        return false;
    }

    public int splitSegment(int x, int y){
        Debug.println("received LineShape.splitSegment()", Debug.VERBOSE);

        return 0;
    }

    public int pointCount(){return 2;}

    public Point pointAt(int index){return null;}

    ////////////////////////////////////////////////////////////////////////////
    // XML

    public XML writeXML()
    {
        XML xml = IReadWriteXMLHelper.writeXML(this);

        // The line count is always written; readXML reads it back from the same attribute.
        xml.addAttribute("NUMBER", "" + numberLines());

        // don't need to write null start,end connectors
        if (!isNullTarget(this.startFigure()))
        {
            try
            {
                IReadWriteXML connector = (IReadWriteXML)this.start();
                XML connXML = connector.writeXML();
                connXML.addXMLAttribute("TERM", "start");
                xml.addElement(connXML);
            }
            catch (Exception e)
            {
                Debug.println("cannot write start connection for lineshape: " + this);
            }
        }

        if (!isNullTarget(this.endFigure()))
        {
            try
            {
                IReadWriteXML connector = (IReadWriteXML)this.end();
                XML connXML = connector.writeXML();
                connXML.addXMLAttribute("TERM", "end");
                xml.addElement(connXML);
            }
            catch (Exception e)
            {
                Debug.println("cannot write end connection for lineshape: " + this);
            }
        }

        return xml;
    }

    public boolean isNullTarget(Figure figure)
    {
        // A figure counts as a null target only when its display box has zero width and zero
        // height.
        Rectangle r = figure.displayBox();
        return ((r.width == 0) && (r.height == 0));
    }

    public Object readXML(float xml_version, Element elm)
    {
        LineShape figure = (LineShape)IReadWriteXMLHelper.readXML(this, xml_version, elm);

        // attempt to extract number of lines, except for bold lines
        if (!figure.getShapeKind().equals("boldline"))
        {
            try
            {
                String numStr = elm.attributeValue("NUMBER");
                if (numStr != null)
                {
                    int numLines = Integer.parseInt(numStr);
                    numberLines(numLines);
                }
            }
            catch (Exception e)
            {
                Debug.printStackTrace(e);
            }
        }

        return figure;
    }

    /**
     * Empty only when too small and neither end is connected.
     */
    public boolean isEmpty()
    {
        // super.isEmpty judges size alone; a tiny line still counts as content if either end is
        // attached to a real figure.
        boolean sizingTooSmall = super.isEmpty();

        return (sizingTooSmall &&
                isNullTarget(this.startFigure()) &&
                isNullTarget(this.endFigure()));
    }

    public boolean isFullyConnected()
    {
        // Both ends must be on real figures, and basicMoveBy then leaves the line where it is.
        return (
                !isNullTarget(this.startFigure()) &&
                !isNullTarget(this.endFigure())
               );
    }

    public Object clone()
    {
        // super.clone copies field references, so without the resets below the copy would share
        // the original's connectors. Clearing fNullStart and fNullEnd forces fresh fallbacks bound
        // to the copy, and connecting to them leaves the copy attached to no figure.
        LineShape line = (LineShape)super.clone();

        // reset references to connectors, lineshape,
        //   (cloned objects share pointers with orig objects)
        line.fStart = null;
        line.fEnd = null;

        line.fNullStart = null;
        line.fNullEnd = null;

        line.connectStart(line.getNullStartConnector());
        line.connectEnd(line.getNullEndConnector());

        return line;
    }

    public void read(StorableInput dr) throws IOException
    {
        // Any connections held before reading are dropped and their listeners removed. The line
        // then rests on its fallback connectors, so it starts unattached.
        super.read(dr);

        // reset references to connectors
        disconnectStart();
        disconnectEnd();

        // attach to the null connectors
        this.connectStart(getNullStartConnector());
        this.connectEnd(getNullEndConnector());
    }

    ////////////////////////////////////////////////////////////////////////////

    public void basicDisplayBox(Point origin, Point corner)
    {
        // Uses the fixed MIN_SIDE_DISPLAYBOX rather than the per-instance minimum. Only a box
        // under 4 on both sides with no connected end goes to the superclass. Otherwise origin
        // becomes X1/Y1 and the absolute extents become width and height: origin (10,10) and
        // corner (4,30) store X1=10, Y1=10, width 6, height 20.
        int width = Math.abs(origin.x - corner.x);
        int height = Math.abs(origin.y - corner.y);

        if ((width < MIN_SIDE_DISPLAYBOX) && (height < MIN_SIDE_DISPLAYBOX) &&
             !this.isConnected())
        {
            super.basicDisplayBox(origin, corner);
        }
        else
        {
            setAttribute("X1", new Integer(origin.x));
            setAttribute("Y1", new Integer(origin.y));

            setWidth(this, width);
            setHeight(this, height);
        }
    }

    public boolean isConnected()
    {
        return isStartConnected() || isEndConnected();
    }

    public boolean isStartConnected()
    {
        // An end counts as connected when it holds a connector other than its cached fallback; a
        // null connector after a disconnect counts as unconnected.
        return (fStart != null) && (fStart != fNullStart);
    }

    public boolean isEndConnected()
    {
        return (fEnd != null) && (fEnd != fNullEnd);
    }
}
