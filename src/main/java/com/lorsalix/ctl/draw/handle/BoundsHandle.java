package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class BoundsHandle extends AbstractAngleHandle {

    //
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	public BoundsHandle(Figure owner) {
		super(owner, RelativeLocator.northEast());
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	public Rectangle displayBox() {
		// Grows the owner's box by 2 pixels on every side.
		final Rectangle r = owner().displayBox();
		// Just make a bit larger, so that we don't overlap with primary shape.
		r.grow(2,2);
		return r;
	}

	public void doDraw(Graphics g) {
		final Rectangle r = displayBox();
		// Draw a blue box.
		g.setColor(Color.blue);
		g.drawRect(r.x, r.y, r.width, r.height);
	}
	
	public boolean containsPoint(int x, int y) {
		// Drawn only as an outline; it never catches a mouse press.
		return false;
	}

}
