/*
 * Returns the position of one vertex of a DirectedPolygonFigure, turned about the figure's center
 * when its angle is nonzero. The index is kept in the drawing's storable stream.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.AbstractLocator;
import CH.ifa.draw.util.StorableInput;
import CH.ifa.draw.util.StorableOutput;

import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.DirectedPolygonFigure;

import java.awt.Point;
import java.awt.Polygon;
import java.io.IOException;

public class PolygonVertexLocator extends AbstractLocator
{
    int mVertexIndex;

    public PolygonVertexLocator(int vertexIndex)
    {
        mVertexIndex = vertexIndex;
    }

    public Point locate(Figure owner)
    {
        // The cast is unconditional, so the owner must be a DirectedPolygonFigure.
        DirectedPolygonFigure directedPoly = (DirectedPolygonFigure) owner;
        Polygon p = directedPoly.getPolygon();
        Point result = null;

        // An index at or beyond the vertex count yields null, and nothing is logged, unlike the
        // midpoint locator.
        if (p.npoints > mVertexIndex)
        {
            result = new Point(p.xpoints[mVertexIndex], p.ypoints[mVertexIndex]);

            if (directedPoly.getAngle() != 0.0)
            {
                result = AbstractShape.rotate(directedPoly, result, directedPoly.center());
            }

        }

        return result;
    }

    /** reads/writes indices by hand. */
    public void write(StorableOutput dw)
    {
        // read uses the same order: base fields first, then the index.
        super.write(dw);
        dw.writeInt(mVertexIndex);
    }

    public void read(StorableInput dr)
        throws IOException
    {
        super.read(dr);
        mVertexIndex = dr.readInt();
    }
}
