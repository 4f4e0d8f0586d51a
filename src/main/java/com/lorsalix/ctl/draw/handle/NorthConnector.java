/*
 * Connector fixed at the top-center of its owner's box, through RelativeLocator.north.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class NorthConnector extends CLocatorConnector
{
    NorthConnector(Figure owner)
    {
        super(owner, RelativeLocator.north());
    }
}
