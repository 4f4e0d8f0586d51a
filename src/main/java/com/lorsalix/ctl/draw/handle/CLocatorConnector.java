/*
 * Connector placed by a locator that can be swapped after construction; displayBox uses this
 * class's own copy of the locator, not the base class's, to place a zero-size box at the located
 * point.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Locator;
import CH.ifa.draw.standard.LocatorConnector;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class CLocatorConnector extends LocatorConnector {

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	private Locator fLocator;

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	public CLocatorConnector(Figure owner, Locator locator) {
		super(owner, locator);
		fLocator = locator;
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	public Locator locator() {
		return fLocator;
	}

	/**
	 * A new locator moves the connector from the next displayBox call on.
	 */
	public void locator(Locator locator) {
		fLocator = locator;
	}

	/**
	 * Returns a zero-sized box at the located point.
	 */
	public Rectangle displayBox() {
		Point p = fLocator.locate(owner());
		return new Rectangle(p);
	}

}
