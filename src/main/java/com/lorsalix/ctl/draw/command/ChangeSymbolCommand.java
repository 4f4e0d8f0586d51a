/*
 * Undoable command that replaces the text of a ball molecule figure. Undo restores the text the
 * figure had when the command was built.
 */
package com.lorsalix.ctl.draw.command;

import com.lorsalix.ctl.draw.figure.BallMoleculeFigure;

public class ChangeSymbolCommand
		extends UndoableCommand {

	private String mOldSymbol;
	private String mNewSymbol;

	/**
	 * The old text is read here, so the command must be built before the figure's text changes.
	 */
	public ChangeSymbolCommand(BallMoleculeFigure figure, String newtext) {
		super("Change Text", figure);
		mOldSymbol = figure.getText();
		mNewSymbol = newtext;
	}
	public void execute() {
		for(int i=0; i<mShapes.length; i++) {
			((BallMoleculeFigure)mShapes[i]).setText(mNewSymbol);
		}
	}
	public void unexecute() {
		for(int i=0; i<mShapes.length; i++) {
			((BallMoleculeFigure)mShapes[i]).setText(mOldSymbol);
		}
	}

}
