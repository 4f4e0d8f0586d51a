/*
 * Stamps a copy of the prototype, colored from the editor state, centered under the pointer on
 * mouse press, and moves it with the pointer while dragging. The figure is added to the view
 * straight away for live feedback. On release it is taken out again and re-added through an editor
 * command, so it ends up in the drawing once, via the command.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.CreationTool;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.AddShapeCommand;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class StampTool extends CreationTool {

	private transient Figure mFigure;

	public StampTool(DrawingView view, Figure prototype) {
		super(view, prototype);
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		mFigure = createFigure();
		ChemDraw editor = (ChemDraw) view().editor();
		AbstractShape.setFillColor(
				mFigure,
				editor.editorState().getFillColor());
		AbstractShape.setPenColor(
				mFigure,
				editor.editorState().getPenColor());
		Point center = mFigure.center();
		// Shifts the figure by the pointer's offset from its center. For example, center (10,10)
		// and press at (50,40) moves it by (40,30).
		mFigure.moveBy(x - center.x, y - center.y);
		view().add(mFigure);
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		if (mFigure != null) {
			Point center = mFigure.center();
			mFigure.moveBy((x - center.x), (y - center.y));
		}
	}

	public void mouseUp(MouseEvent e, int x, int y) {
		// put mFigure back
		AddShapeCommand cmd = new AddShapeCommand(view(), mFigure);
		// Removes the figure added in mouseDown, so executing the command does not add it a second
		// time.
		cmd.unexecute();
		((ChemDraw)view().editor()).execute(cmd);
		// Cleared so that a drag before the next press moves nothing.
		mFigure = null;
		editor().toolDone();
	}
}
