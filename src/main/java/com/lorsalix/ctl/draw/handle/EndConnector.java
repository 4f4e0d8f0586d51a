/*
 * Connector whose position comes from EndLocator, that is AbstractShape.getEnd of its owner.
 */
package com.lorsalix.ctl.draw.handle;

import com.lorsalix.ctl.draw.figure.AbstractShape;

class EndConnector extends CLocatorConnector
{
    EndConnector(AbstractShape owner)
    {
        super(owner, new EndLocator());
    }

}
