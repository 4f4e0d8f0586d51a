/*
 * Connector pinned to the top-right corner of the owner's box through RelativeLocator.northEast.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class NorthEastConnector extends CLocatorConnector
{
    NorthEastConnector(Figure owner)
    {
        super(owner, RelativeLocator.northEast());
    }
}
