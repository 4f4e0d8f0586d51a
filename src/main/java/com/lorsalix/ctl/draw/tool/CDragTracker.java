/*
 * Drag tracker that records a finished drag of the selection as an undoable MoveCommand, using the
 * offset from the press point to the release point.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.DragTracker;

import com.lorsalix.ctl.draw.CView;
import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.MoveCommand;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Default tool to drag figures.
 *
 * @see Figure
 */
public class CDragTracker extends DragTracker {
	private transient Point     mAnchorPoint;
	public CDragTracker(DrawingView newDrawingView, Figure anchorFigure) {
		super(newDrawingView, anchorFigure);
	}

    public void mouseDown(MouseEvent e, int x, int y){
		super.mouseDown(e, x, y);
		mAnchorPoint = new Point(x,y);
	}
    public void mouseUp(MouseEvent e, int x, int y) {
    	if (view().selectionCount() == 0) return;
        Figure[] selected = ((CView)view()).selectionArray();
    	// A press and release at the same point records nothing.
    	if ((x - mAnchorPoint.x != 0 || y - mAnchorPoint.y != 0)) {
    		MoveCommand cmd = new MoveCommand(selected,x - mAnchorPoint.x,y - mAnchorPoint.y);
	    	// The figures already sit at their new place, so unexecute moves them back and the
	    	// editor's execute moves them again as one undoable step.
	    	cmd.unexecute();
	    	ChemDraw editor = (ChemDraw)view().editor();
	    	editor.execute(cmd);
		}
    }
}
