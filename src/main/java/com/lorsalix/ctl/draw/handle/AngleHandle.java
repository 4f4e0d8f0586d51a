package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.ChangeShapeAttributeCommand;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class AngleHandle extends AbstractAngleHandle {

    //
	// MEMBERS ++++++++++++++++++++++++++
	//
	
	private transient Point fOrigin = null;
	private transient Point fCurrent = null;
	private transient double fOriginalAngle;
	private transient DrawingView mView = null;

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	public AngleHandle(Figure owner) {
		super(owner, RelativeLocator.northEast());
		// Starts at the owner's display-box corner until a drag begins.
		fCurrent = new Point(owner.displayBox().getLocation());
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	public void invokeStart(int x, int y, Drawing drawing) {
		fOrigin = new Point(x,y);
		fCurrent = new Point(x,y);
		// The angle at the start of the drag is kept so that each step rotates relative to it, not
		// cumulatively.
		this.fOriginalAngle = AbstractShape.getAngle(this.owner());
	}

	public void invokeStep(int dx, int dy, Drawing drawing) {
		fCurrent = new Point(fOrigin.x + dx, fOrigin.y + dy);
		// Each step sets the angle directly, with no undo record.
		AbstractShape.setAngle(this.owner(), this.fOriginalAngle, fOrigin, fCurrent);
	}

	public void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view) {
		super.invokeStep(x, y, anchorX, anchorY, view);
		view.checkDamage();
		// The view is remembered here because invokeEnd receives only the drawing, and it needs
		// the view's editor to run an undoable command.
		mView = view;
	}

	public void invokeEnd(int dx, int dy, Drawing drawing) {
		// invokeStep will have set the angle, but not in an undoable way.
		fOrigin = null;
		fCurrent = null;
		// So, reset the angle to the iniital state, so we can notify the view...
		final double currentAngle = AbstractShape.getAngle(this.owner());
		// Nothing is recorded when the angle is unchanged or when no view-level step has happened.
		if (fOriginalAngle != currentAngle && mView != null) {
			final ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(owner(), "AngleRadiansFromVert", new Double(fOriginalAngle), new Double(currentAngle));
			// Now change back to what it was.
			cmd.unexecute();
			// and fire the change.
			((ChemDraw)mView.editor()).execute(cmd);
		}
	}
	
	public void doDraw(Graphics g) {
		final Rectangle r = displayBox();
		final Point origin = r.getLocation();
		// Draw a yellow circle with a black outline.
		g.setColor(Color.yellow);
		g.fillOval(origin.x, origin.y, r.width, r.height);
		g.setColor(Color.black);
		g.drawOval(origin.x, origin.y, r.width, r.height);
	}
}
