/*
 * Undoable command that sets one named attribute to a single new value on a set of figures. On
 * undo it restores each figure's own earlier value.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

public class ChangeShapeAttributeCommand
		extends UndoableCommand {

	private String mAttributeName;
	private Object[] mOldValues;
	private Object mNewValue;

	public ChangeShapeAttributeCommand(Figure[] figures, String attributeName, Object newValue) {
		super(attributeName, figures);
		mAttributeName = attributeName;
		mNewValue = newValue;
		// Old values are read here, one per figure in the same order, so unexecute can restore
		// each figure separately.
		mOldValues = new Object[figures.length];
		for(int i=0; i<figures.length; i++) {
			mOldValues[i] = mShapes[i].getAttribute(attributeName);
		}
	}
	/**
	 * In the single-figure form the old value comes from the caller rather than from the figure.
	 */
	public ChangeShapeAttributeCommand(Figure figure, String attributeName, Object oldValue, Object newValue) {
		super(attributeName, figure);
		mAttributeName = attributeName;
		mNewValue = newValue;
		mOldValues = new Object[1];
		mOldValues[0] = oldValue;
	}
	public void execute() {
		for(int i=0; i<mShapes.length; i++) {
			mShapes[i].setAttribute(mAttributeName, mNewValue);
		}
	}
	public void unexecute() {
		for(int i=0; i<mShapes.length; i++) {
			mShapes[i].willChange();
			mShapes[i].setAttribute(mAttributeName, mOldValues[i]);
			mShapes[i].changed();
		}
	}

}
