/*
 * Records a per-shape move as a pair of offsets, so undoing it simply applies the opposite
 * offsets. Offsets come either from matching start and finish points or from one shared delta.
 * execute and unexecute walk the offset arrays, not the shape array, so any shape without an
 * offset is left where it is.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;

import java.awt.Point;

public class MoveCommand extends UndoableCommand {
  private int[] mDx, mDy;

  public MoveCommand(Figure[] shapes, Point[] start, Point[] finish) {
    super("Move Many", shapes);
    int minLen = shapes.length;
    // When the three arrays differ in length, only the shortest count gets offsets. For example, 3
    // shapes with 2 starts and 3 finishes gives minLen 2 and logs that 1 shape will not be moved.
    if (minLen != start.length || minLen != finish.length) {
      minLen = Math.min(start.length, minLen);
      minLen = Math.min(finish.length, minLen);
      Debug.println("unequal number of objects in MoveCommand; num shapes will not be moved: " + (shapes.length - minLen));
    }
    mDx = new int[minLen];
    mDy = new int[minLen];
    
    for (int i = 0; i < minLen; i++) {
      // A start of (10,5) and a finish of (14,2) store dx 4 and dy -3.
      mDx[i] = finish[i].x - start[i].x;
      mDy[i] = finish[i].y - start[i].y;
    }
  }

  public MoveCommand(Figure[] shapes, int dx, int dy) {
    super("Move Many", shapes);
    mDx = new int[mShapes.length];
    mDy = new int[mShapes.length];
    for (int i = 0; i < mShapes.length; i++) {
      mDx[i] = dx;
      mDy[i] = dy;
    }
  }

  
  public MoveCommand(Figure shape, int dx, int dy) {
    super("Move Many", shape);
    mDx = new int[mShapes.length]; // array created by super constructor
    mDy = new int[mShapes.length];
    for (int i = 0; i < mShapes.length; i++) {
      mDx[i] = dx;
      mDy[i] = dy;
    }
  }
  
  public void execute() {
    for (int i = 0; i < mDx.length; i++)
      mShapes[i].moveBy(mDx[i], mDy[i]);
  }
  
  public void unexecute() {
    // Negating the stored offsets returns each shape to where it was before execute.
    for (int i = 0; i < mDx.length; i++)
      mShapes[i].moveBy(-mDx[i], -mDy[i]);
  }
}
