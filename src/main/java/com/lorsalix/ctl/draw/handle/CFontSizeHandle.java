package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Locator;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.ChangeShapeAttributeCommand;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.TextShape;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Changes a text's font size: dragging changes the height of the text's box, which scales its
 * font. The change is recorded as one undoable font-size change.
 */
public class CFontSizeHandle extends AbstractAngleHandle {

	/**
	 * Model box and font size at the start of the drag; every step is measured from the box.
	 */
	private transient Rectangle mOrigRect;
	private transient Object mOrigSize;
	private transient DrawingView mView = null;

	public CFontSizeHandle(TextShape owner, Locator locator) {
		super(owner, locator);
	}

	public void invokeStart(int x, int y, Drawing drawing) {
		mOrigRect = AbstractShape.modelBox(owner());
		mOrigSize = owner().getAttribute("FontSize");
	}

	public void invokeStep(int dx, int dy, Drawing drawing) {
		Rectangle r = (Rectangle) mOrigRect.clone();
		// Clamped at zero so a drag past the top cannot flip the box into a larger one.
		r.height = Math.max(0, r.height + dy);
		owner().displayBox(r);
	}

	/** override so we can get the view. */
	public void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view) {
		super.invokeStep(x, y, anchorX, anchorY, view);
		view.checkDamage();
		mView = view;
	}

	public void invokeEnd(int dx, int dy, Drawing drawing) {
		Object currentSize = owner().getAttribute("FontSize");
		// Nothing is recorded when no step was seen or the size is unchanged.
		if (mView != null && !currentSize.equals(mOrigSize)) {
			ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(owner(), "FontSize", mOrigSize, currentSize);
			// restore the original size; executing the command applies the new size again
			cmd.unexecute();
			((ChemDraw) mView.editor()).execute(cmd);
		}
	}

	public void doDraw(Graphics g) {
		Rectangle r = displayBox();
		g.setColor(Color.green);
		g.fillRect(r.x, r.y, r.width, r.height);
		g.setColor(Color.black);
		g.drawRect(r.x, r.y, r.width, r.height);
	}
}
