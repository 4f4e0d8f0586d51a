/*
 * Builds a nudge of the current selection by the fixed offsets given at construction. The view
 * must be a CView.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.CView;

public class NudgeCommandFactory extends CommandFactory {
  private int mDx, mDy;
  
  public NudgeCommandFactory(String name, int dx, int dy) {
    super(name);
    mDx = dx;
    mDy = dy;
  }

  public UndoableCommand create(DrawingView view) {
    Figure[] selectArray = ((CView)view).selectionArray();
    return new NudgeShapeCommand(selectArray, mDx, mDy);
  }
}
