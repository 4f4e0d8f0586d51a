/*
 * Connector fixed at the middle of the owner's left edge, through RelativeLocator.west.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class WestConnector extends CLocatorConnector
{
    WestConnector(Figure owner)
    {
        super(owner, RelativeLocator.west());
    }
}
