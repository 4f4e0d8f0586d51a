/*
 * Computes the midpoint of the edge between two vertices of a DirectedPolygonFigure. When the
 * figure's angle is nonzero, the point is turned about the figure's center. Both indices are also
 * saved to and restored from the drawing's storable stream, after the base locator's data.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.AbstractLocator;
import CH.ifa.draw.util.StorableInput;
import CH.ifa.draw.util.StorableOutput;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.DirectedPolygonFigure;

import java.awt.Point;
import java.awt.Polygon;
import java.io.IOException;

/** Locates a mid-point on an edge of a polygon. */
public class PolygonMidVertexLocator extends AbstractLocator
{
    int mVertexIndex;
    int mNeighborIndex;

    public PolygonMidVertexLocator(int vertexIndex, int neighborIndex)
    {
        mVertexIndex = vertexIndex;
        mNeighborIndex = neighborIndex;
    }

    public Point locate(Figure owner)
    {
        // The cast is unconditional, so the owner must be a DirectedPolygonFigure.
        DirectedPolygonFigure directedPoly = (DirectedPolygonFigure) owner;
        Polygon p = directedPoly.getPolygon();
        Point result = null;

        // Both indices must be below the vertex count; otherwise a message is logged and null is
        // returned.
        if ((p.npoints > mVertexIndex) && (p.npoints > mNeighborIndex))
        {
            // Integer halfway point: from (10,0) to (15,4) it gives (10 + 5/2, 0 + 4/2) = (12,2),
            // and the division truncates toward zero.
            int midX = p.xpoints[mVertexIndex] + ((p.xpoints[mNeighborIndex] -
                                                         p.xpoints[mVertexIndex]) / 2);
            int midY = p.ypoints[mVertexIndex] + ((p.ypoints[mNeighborIndex] -
                                                         p.ypoints[mVertexIndex]) / 2);

            result = new Point(midX, midY);

            // At angle zero no rotation is done; otherwise AbstractShape.rotate turns the midpoint
            // about the figure's center.
            if (directedPoly.getAngle() != 0.0)
            {
                result = AbstractShape.rotate(directedPoly, result, directedPoly.center());
            }

        }

        else
        {
            Debug.println("in Locate, index is out of bounds; npoints = " + p.
                                                                                npoints +
                                    " while midvertex indices: " + mVertexIndex +
                                    ", " + mNeighborIndex);
        }

        return result;
    }

    /** reads/writes indices by hand. */
    public void write(StorableOutput dw)
    {
        // The order must match read: base data first, then the vertex index, then the neighbor
        // index.
        super.write(dw);
        dw.writeInt(mVertexIndex);
        dw.writeInt(mNeighborIndex);
    }

    public void read(StorableInput dr)
        throws IOException
    {
        super.read(dr);
        mVertexIndex = dr.readInt();
        mNeighborIndex = dr.readInt();
    }
}
