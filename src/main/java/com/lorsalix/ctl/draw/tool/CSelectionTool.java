/*
 * Selection tool with its own area and drag trackers that also edits text on a double click. When
 * exactly one figure is selected and its TypeCode attribute is "formula" or "ballmolecule", the
 * first figure from its decompose() is edited. A formula's text is edited through a TextChooser,
 * and a ball molecule's symbol through an input dialog. A changed value is applied as a command
 * executed by the view's editor.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.figures.TextFigure;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.SelectionTool;

import com.lorsalix.ctl.draw.CView;
import com.lorsalix.ctl.draw.command.ChangeSymbolCommand;
import com.lorsalix.ctl.draw.command.ChangeTextCommand;
import com.lorsalix.ctl.draw.figure.BallMoleculeFigure;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * A selection tool that uses its own area and drag trackers and lets the user
 * edit the text of a formula or ball molecule figure by double clicking it.
 */
public class CSelectionTool extends SelectionTool {
    public CSelectionTool(DrawingView newDrawingView) {
        super(newDrawingView);
    }
    protected Tool createAreaTracker(DrawingView itsDrawingView) {
        return new CSelectAreaTrackerTool(itsDrawingView);
    }
    /**
     * CDragTracker turns each completed drag into a MoveCommand.
     */
    protected Tool createDragTracker(DrawingView itsDrawingView, Figure itsAnchorFigure) {
        return new CDragTracker(itsDrawingView, itsAnchorFigure);
    }
    /**
     * Handles mouse up events and ends the interaction.
     */
    public void mouseUp(MouseEvent event, int x, int y) {
        super.mouseUp(event, x, y);
        // Only a click count of exactly 2 counts, so a third rapid click, with count 3, does
        // nothing.
        boolean isDoubleClick = event.getClickCount() == 2 && !event.isShiftDown();
        if (isDoubleClick) { // Handle double clicks
            Figure[] selected = ((CView)view()).selectionArray();
            if (selected.length == 1) {
                String type = (String)selected[0].getAttribute("TypeCode");
                if (type != null && (type.equals("formula") || type.equals("ballmolecule"))) {
                	// The first enumerated part is cast to the figure type that matches the
                	// TypeCode, so a figure with that code must decompose to that type first.
                	FigureEnumeration figEnum = selected[0].decompose();
                	if (figEnum.hasMoreElements()) {
                		if (type.equals("formula")) {
                			TextFigure figure = (TextFigure)figEnum.nextFigure();
                			editFormulaText(figure, x, y);
                		} else if (type.equals("ballmolecule")) {
                			BallMoleculeFigure figure = (BallMoleculeFigure)figEnum.nextFigure();
                			editBallMoleculeText(figure, x, y);
                		}
                	}
                }
            }
        } 
    }
    private void editFormulaText(TextFigure figure, int x, int y) {
    	String oldtext = figure.getText();
    	ChooserTool tool = new ChooserTool(view(), figure, new TextChooser(view(),figure.getText()));
    	
		tool.chooser().setUpperLeft(new Point(x,y));
		tool.chooser().choose(figure);
        // The new text is read back from the figure after choose returns and then trimmed before
        // it is compared.
        String newtext = figure.getText().trim();

		if (oldtext != null && !oldtext.equals(newtext)) {
			// The old text is put back first, so the ChangeTextCommand starts from the original
			// text; for example "H2O" changed to "CO2" is restored to "H2O" and then set to "CO2"
			// by the command.
			figure.setText(oldtext);
	        ChangeTextCommand cmd = new ChangeTextCommand(figure, newtext);
	        ((CView)view()).getEditor().execute(cmd);
		}
	}
    private void editBallMoleculeText(BallMoleculeFigure figure, int x, int y) {
        
    	String oldSymbol = figure.getText();
    	String newSymbol = (String)JOptionPane.showInputDialog(null, "Edit atom or ion symbol", "Edit Symbol Text", JOptionPane.QUESTION_MESSAGE, null, null, oldSymbol);
        
        // A cancelled dialog returns null and leaves the symbol untouched.
        if (newSymbol == null) return;
        newSymbol = newSymbol.trim();
        
        // The comparison uses the trimmed input, so typing " Na+ " over "Na+" creates no command.
        if (!oldSymbol.equals(newSymbol)) {
            ChangeSymbolCommand cmd = new ChangeSymbolCommand(figure, newSymbol);
            ((CView)view()).getEditor().execute(cmd);
        }
    }
}
