/*
 * Abstract hook that builds a Connector for a given figure; subclasses supply create.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;

abstract class Factory
{
    abstract Connector create(Figure f);
}
