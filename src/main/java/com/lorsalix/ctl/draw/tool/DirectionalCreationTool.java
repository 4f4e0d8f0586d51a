package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.IDirectional;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Creation tool that applies the editor's colors to new shapes and lets directional shapes follow
 * the drag.
 */
public class DirectionalCreationTool extends CCreationTool {

	public DirectionalCreationTool(DrawingView view, Figure prototype) {
		super(view, prototype);
	}

	// apply the editor's current fill and pen colors to the newly
	// created shape
	public void mouseDown(MouseEvent e, int x, int y) {
		// The superclass creates the figure first, so createdFigure() is set before the colors are
		// applied.
		super.mouseDown(e, x, y);
		ChemDraw editor = (ChemDraw) view().editor();
		AbstractShape.setFillColor(
				createdFigure(),
				editor.editorState().getFillColor());
		AbstractShape.setPenColor(
				createdFigure(),
				editor.editorState().getPenColor());
	}

	/** Orient directional shapes while dragging; other shapes use the default. **/
	@Override
	public void mouseDrag(MouseEvent e, int x, int y) {
		if (createdFigure() instanceof IDirectional) {
			IDirectional shape = (IDirectional) createdFigure();
			// Orients from the press point to the pointer instead of resizing the box.
			shape.orient(mAnchorPoint, new Point(x, y));
		} else {
			super.mouseDrag(e, x, y);
		}
	}
}
