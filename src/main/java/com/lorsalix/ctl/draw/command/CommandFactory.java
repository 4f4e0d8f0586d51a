/*
 * Named factory that builds an undoable command for a view. By default it is enabled only while
 * the view has a selection.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;

public abstract class CommandFactory {
	
	private String mName;
	
	public CommandFactory(String name) {
		mName = name;
	}
	
	public abstract UndoableCommand create(DrawingView view);
	
	public String name() { return mName; }
	
	public boolean canEnable(DrawingView view) {
		return view.selectionCount() > 0;
	}

}
