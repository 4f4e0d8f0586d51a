/*
 * Undoable command that adds the given figures to a drawing view and removes them again on undo.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

public class AddShapeCommand
		extends UndoableCommand {

	private DrawingView mView;

	public AddShapeCommand(DrawingView view, Figure[] s) {
		super("Add", s);
		mView = view;
	}
	public AddShapeCommand(DrawingView view, Figure s) {
		super("Add", s);
		mView = view;
	}

	public void execute() {
		for(int i=0; i<mShapes.length; i++) {
		    // need  to keep the references in sync! (eg for connectors)
			mShapes[i] = mView.add(mShapes[i]);
        }
	}

    /**
     * Each figure is taken out of the selection before it leaves the view. The removal is wrapped
     * in willChange and changed calls.
     */
    public void unexecute() {
        for(int i=0; i<mShapes.length; i++) {
        	mShapes[i].willChange();
            mView.removeFromSelection(mShapes[i]);
            mView.remove(mShapes[i]);
            mShapes[i].changed();
        }
    }

}
