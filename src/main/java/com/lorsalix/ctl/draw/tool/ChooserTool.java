package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.CreationTool;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.AddShapeCommand;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * The ChooserTool will present a choosable Figure, a prototype of which is
 * given to the constructor.  When the tool is the active Tool of a ChemDraw
 * view and the user clicks on a Figure location then a new Figure may be
 * inserted at that location. If the Chooser decides to return null when
 * a chooser event occurs then the Figure will not be added, otherwise the
 * Figure clone provided by "the chooser" will be returned and will be
 * inserted in the editor.
 */
public class ChooserTool extends CreationTool {
    private Chooser mChooser;
    private Figure  mFigure;
	/**
	 * Constructs a creation tool for the given figure.
	 * @param view  the DrawingView in which the tool works
	 * @param prototype  the figure that serves as prototype for creating new
	 * 					 figures
	 */
    public ChooserTool(DrawingView view, Figure prototype, Chooser chooser) {
        super(view, prototype);
        mChooser = chooser;
    }
    public void mouseDown(MouseEvent e, int x, int y) {
        Figure figure = null;
        
        // Reuse a clone of the last chosen figure if the chooser says so,
        // otherwise let the chooser choose a figure.
        if (mChooser.useLastChosen()) {
        	figure = mChooser.cloneLastChosen();
        	Point center = figure.center();
        	// This move is repeated below; the second call finds the figure already centred and
        	// moves it by zero.
        	figure.moveBy(x-center.x, y-center.y);
        } else {
        	
	    	// All Choosers must not return a figure already connected to the Drawing
	        //           so the createFigure() will be used as the passed prototype
	        figure = createFigure();
	        // The chooser may return null to cancel; nothing is then added.
	        figure = mChooser.choose(figure);
        }
		if (figure != null && !figure.isEmpty()) {
			Point center = figure.center();
			figure.moveBy(x-center.x, y-center.y);
			AddShapeCommand command = new AddShapeCommand(view(), figure);
    	    ChemDraw editor = (ChemDraw)view().editor();
    	    // The figure is added on mouse down so it can be dragged into place before release.
    	    editor.execute(command);
    	    mFigure = figure;
	    }
    }

    /**
     * Handles mouse drag events
     */
    public void mouseDrag(MouseEvent e, int x, int y) {
    	if (mFigure != null) {
    		Rectangle r = mFigure.displayBox();
    		// Keeps the figure's center under the mouse while dragging.
    		mFigure.moveBy(x-r.x-r.width/2,y-r.y-r.height/2);
    	}
    }
    public void mouseUp(MouseEvent e, int x, int y) {
        editor().toolDone();
        // Cleared so later drags do not move a figure already placed.
        mFigure = null;
    }
    Chooser chooser() {return mChooser;}
}
