/*
 * Factory for Group, enabled only with two or more selected figures. It casts the view to CView
 * and returns a GroupShapeCommand, or null when fewer than two figures are selected.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.CView;

public class GroupCommandFactory
		extends CommandFactory {
	
	public GroupCommandFactory() {
		super("Group");
	}
	
	public UndoableCommand create(DrawingView view) {
		Figure[] selectArray = ((CView)view).selectionArray();
		if(selectArray.length > 1) {
			return new GroupShapeCommand(view, selectArray);
		}
		Debug.println("cannot group less than 2 shapes");
		return null;
	}
	public boolean canEnable(DrawingView view) {
		return view.selectionCount() > 1;
	}

}
