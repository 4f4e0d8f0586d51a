/*
 * Connector fixed at the midpoint of the owner's east side.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

class EastConnector extends CLocatorConnector {

	EastConnector(Figure owner) {
		super(owner, RelativeLocator.east());
	}
}
