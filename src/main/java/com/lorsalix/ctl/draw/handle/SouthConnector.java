/*
 * Connector fixed at the bottom-center of its owner's box, through RelativeLocator.south.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class SouthConnector extends CLocatorConnector
{
    SouthConnector(Figure owner)
    {
        super(owner, RelativeLocator.south());
    }
}
