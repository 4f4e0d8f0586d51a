/*
 * Moves every given shape by one shared offset. Undo moves each by the negated offset, so the
 * shapes land back where they started.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

public class NudgeShapeCommand extends UndoableCommand {
  private int mDx;
  private int mDy;
  
  public NudgeShapeCommand(Figure[] shapes, int dx, int dy) {
    super("Nudge Shape", shapes);
    mDx = dx;
    mDy = dy;
  }
  
  public NudgeShapeCommand(Figure figure, int dx, int dy) {
    super("Nudge Shape", figure);
    mDx = dx;
    mDy = dy;
  }

  public void execute() {
    for (int i = 0; i < mShapes.length; i++) {
      mShapes[i].moveBy(mDx, mDy);
    }
  }

  public void unexecute() {
    for (int i = 0; i < mShapes.length; i++) {
      mShapes[i].moveBy(-mDx, -mDy);
    }
  }
}
