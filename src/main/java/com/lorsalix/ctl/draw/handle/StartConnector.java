/*
 * Connector whose position comes from StartLocator, that is AbstractShape.getStart of the owner.
 */
package com.lorsalix.ctl.draw.handle;

import com.lorsalix.ctl.draw.figure.AbstractShape;

class StartConnector extends CLocatorConnector
{
    StartConnector(AbstractShape owner)
    {
        super(owner, new StartLocator());
    }

}
