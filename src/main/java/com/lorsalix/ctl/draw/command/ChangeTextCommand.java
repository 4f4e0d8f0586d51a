/*
 * Undoable command that sets a text figure's text. Undo restores the text read from the figure
 * when the command was built.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.figures.TextFigure;

public class ChangeTextCommand
		extends UndoableCommand {

	private String mOldText;
	private String mNewText;

	public ChangeTextCommand(TextFigure figure, String newtext) {
		super("Change Text", figure);
		mOldText = figure.getText();
		mNewText = newtext;
	}
	public void execute() {
		for(int i=0; i<mShapes.length; i++) {
			((TextFigure)mShapes[i]).setText(mNewText);
		}
	}
	public void unexecute() {
		for(int i=0; i<mShapes.length; i++) {
			((TextFigure)mShapes[i]).setText(mOldText);
		}
	}

}
