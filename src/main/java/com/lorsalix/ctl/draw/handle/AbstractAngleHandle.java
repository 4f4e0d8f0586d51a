/*
 * Base for handles that paint through doDraw: draw saves the graphics colour, lets the subclass
 * paint, then restores it, so a colour set by a handle does not carry into later painting.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Locator;
import CH.ifa.draw.standard.LocatorHandle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public abstract class AbstractAngleHandle extends LocatorHandle {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	public AbstractAngleHandle(Figure owner, Locator locator) {
		super(owner, locator);
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//
	
	public void draw(Graphics g) {
		final Graphics2D g2 = (Graphics2D)g;
		final Color saveColor = g2.getColor();
		doDraw(g2);
		g2.setColor(saveColor);
	}
	
	/**
	 * Subclasses paint here and may change the colour freely.
	 */
	public abstract void doDraw(Graphics g);

}
