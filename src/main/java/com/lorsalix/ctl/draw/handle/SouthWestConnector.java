/*
 * Connector pinned to the bottom-left corner of the owner's box through RelativeLocator.southWest.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class SouthWestConnector extends CLocatorConnector
{
    SouthWestConnector(Figure owner)
    {
        super(owner, RelativeLocator.southWest());
    }
}
