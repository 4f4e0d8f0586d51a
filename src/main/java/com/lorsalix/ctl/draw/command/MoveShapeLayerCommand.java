package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.CDrawing;

/**
 * Moves each shape to a stored z-index; undo restores the index it had before.
 */
public class MoveShapeLayerCommand extends UndoableCommand {
  private CDrawing mDrawing;
  private int[] mOldLayerIndex;
  private int[] mNewLayerIndex;
  
  public MoveShapeLayerCommand(CDrawing drawing, Figure[] shapes, int[] oldLayer, int[] newLayer) {
    super("Layer", shapes);
    mDrawing = drawing;
    mOldLayerIndex = oldLayer;
    mNewLayerIndex = newLayer;
  }
  
  public void execute() {
    // Applied in array order; each change can shift later indices in the drawing.
    for (int i = 0; i < mShapes.length; i++)
      mDrawing.changeZOrder(mShapes[i], mNewLayerIndex[i]);
  }
  
  public void unexecute() {
    // Undone in reverse order, so each shape goes back before the shapes moved ahead of it.
    for (int i = mShapes.length - 1; i >= 0; i--)
      mDrawing.changeZOrder(mShapes[i], mOldLayerIndex[i]);
  }
}
