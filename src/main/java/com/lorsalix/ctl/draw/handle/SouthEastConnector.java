/*
 * Connector pinned to the bottom-right corner of the owner's box through
 * RelativeLocator.southEast.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class SouthEastConnector extends CLocatorConnector
{
    SouthEastConnector(Figure owner)
    {
        super(owner, RelativeLocator.southEast());
    }
}
