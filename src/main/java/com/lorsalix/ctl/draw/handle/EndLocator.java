/*
 * Locator that returns whatever point AbstractShape.getEnd yields for the given figure, worked out
 * again on each locate call.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.AbstractLocator;

import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Point;

class EndLocator extends AbstractLocator
{
    public Point locate(Figure owner)
    {
        return AbstractShape.getEnd(owner);
    }
}
