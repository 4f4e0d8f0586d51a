/*
 * Rotates shapes by relative angles that are added to each shape's current angle. Adding 0.5 to a
 * shape at 0.2 gives 0.7, and undo adds -0.5 to return it to 0.2.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.AbstractShape;

public class RotateShapeCommand extends UndoableCommand {
  private double[] mAngles;

  public RotateShapeCommand(Figure[] shapes, double angle) {
    super("Rotate", shapes);
    mAngles = new double[mShapes.length];
    for (int i = 0; i < mShapes.length; i++) {
      mAngles[i] = angle;
    }
  }

  public RotateShapeCommand(Figure figure, double angle) {
    super("Rotate", figure);
    mAngles = new double[1];
    mAngles[0] = angle;
  }

  public void execute() {
    for (int i = 0; i < mShapes.length; i++) {
      AbstractShape.addAngle(mShapes[i], mAngles[i]);
    }

  }

  public void unexecute() {
    for (int i = 0; i < mShapes.length; i++) {
      AbstractShape.addAngle(mShapes[i], -mAngles[i]);
    }
  }

}
