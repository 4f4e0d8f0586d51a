package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.standard.AbstractConnector;

import com.lorsalix.ctl.draw.figure.DirectedPolygonFigure;

import java.util.Vector;

/**  Attaches connectors (or targets) to a polygon.
     AbstractFigure.connectableFigures() may
     restrict which figures are allowed to be targets.
     These can be filtered by the figure type, and
     if the Drawing.canConnect(...) is overridden,
     the filter can be further refined. */

public class PolygonConnectorKit extends AbstractConnector
{
    /* Creates a connector at each polygon vertex. */
    public static void addVertexConnectors(DirectedPolygonFigure figure, Vector connectors)
    {
        // create polygon connectors at every node...
        final int numVertices = figure.numSides();

        // One connector per side, indexed 0 to numSides - 1; a polygon with no sides gets none.
        for (int i = 0; i < numVertices; i++)
        {
            connectors.addElement(new PolygonVertexConnector(figure, i));
        }

    }

    /* Creates a connector in the middle of each polygon edge. */
    public static void addMidVertexConnectors(DirectedPolygonFigure figure, Vector connectors)
    {
        // create polygon connectors at every edge...
        final int numVertices = figure.numSides();

        // With 4 sides this makes edges (0,1), (1,2), (2,3) and (3,0); the modulo closes the last
        // edge back to vertex 0.
        for (int i = 0; i < numVertices; i++)
        {
            /* create connection targets in the middle of each edge. */
            int nextIndex = (i + 1) % numVertices;
            connectors.addElement(new PolygonMidVertexConnector(figure, i, nextIndex));
        }
    }

    /* Adds the vertex connectors to a polygon. */
    public static void addConnectors(DirectedPolygonFigure f, Vector connectors)
    {
        // Only vertex connectors are added here; mid-edge connectors need addMidVertexConnectors.
        addVertexConnectors(f, connectors);
    }
}
