package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.CreationTool;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.AddShapeCommand;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class CCreationTool extends CreationTool {
	protected Point   mAnchorPoint;
	/**
	 * Constructs a creation tool for the given figure.
	 * @param view  the DrawingView in which the tool works
	 * @param prototype  the figure that serves as prototype for creating new
	 * 					 figures
	 */
	public CCreationTool(DrawingView view, Figure prototype) {
		super(view, prototype);
	}

	/**
	 * Handles mouse down events and starts the corresponding figure.
	 */
	public void mouseDown(MouseEvent e, int x, int y) {
		mAnchorPoint = new Point(x,y);
		super.mouseDown(e, x, y);
	}

	/**
	 * Handles mouse up events and adds the corresponding figure to the drawing.
	 */
    public void mouseUp(MouseEvent e, int x, int y) {
    	// Read before super.mouseUp, which may clear the tool's created figure.
    	Figure createdFigure = createdFigure();

		super.mouseUp(e, x, y);
		if (!createdFigure.isEmpty()) {
			AddShapeCommand cmd = new AddShapeCommand(view(), createdFigure);
			// Unexecuted first so executing through the editor adds the figure once and records it
			// for undo.
			cmd.unexecute();
	    	ChemDraw editor = (ChemDraw)view().editor();
	    	editor.execute(cmd);
		}
    }
}
