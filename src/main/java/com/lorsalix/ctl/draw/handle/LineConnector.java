package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.standard.AbstractConnector;

import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.util.Vector;

/**  Creates connectors that only appear for simple line figures. */

public class LineConnector extends AbstractConnector
{
    /** add only start and end connectors. */
    public static void addLineConnectors(AbstractShape f, Vector connectors)
    {
        // Start is added before end, so callers scanning the vector see them in that order.
        connectors.addElement(LineConnector.start(f));
        connectors.addElement(LineConnector.end(f));
    }

    /** Creates a start connector. */
    public static Connector start(AbstractShape owner)
    {
        return new StartConnector(owner);
    }

    /** Creates an end connector. */
    public static Connector end(AbstractShape owner)
    {
        return new EndConnector(owner);
    }
}
