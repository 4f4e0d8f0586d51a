package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.standard.AbstractFigure;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/** A connection target that only marks the start or end point of its
 * connection -- nothing is being attached to it! */
public
class NullTarget extends AbstractFigure
{
    /**
     * The connection whose start or end point this target reports; it must not be null when
     * displayBox is called.
     */
    private ConnectionFigure mOwner;
    private boolean mIsStart = true;

    public NullTarget(ConnectionFigure figure, boolean isStart)
    {
        mOwner = figure;
        mIsStart = isStart;
    }

    /**
     * Moves and resizes are ignored: the position always comes from the owning connection.
     */
    public void basicDisplayBox(Point origin, Point corner)
    {
    }

    public void draw(Graphics g)
    {
    }

    protected void basicMoveBy(int x, int y)
    {
    }

    public Vector handles()
    {
        return new Vector(0);
    }

    public Rectangle displayBox()
    {
        // Start point by default; the end point replaces it when the target marks the end.
        Point p = mOwner.startPoint();

        if (!mIsStart)
        {
            p = mOwner.endPoint();
        }

        // Zero-size box at that point, so the target occupies a single location.
        return new Rectangle(p);
    }
}
