/*
 * Connector pinned to the top-left corner of the owner's box through RelativeLocator.northWest.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class NorthWestConnector extends CLocatorConnector
{
    NorthWestConnector(Figure owner)
    {
        super(owner, RelativeLocator.northWest());
    }
}
