/*
 * Resizes one or more shapes to a single target rectangle and remembers each shape's own prior box
 * so undo can restore it.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Rectangle;

public class ResizeShapeCommand extends UndoableCommand {
  private Rectangle[] mOldRect;
  private Rectangle mNewRect;

  public ResizeShapeCommand(Figure figure, Rectangle toRect) {
    super("Resize Shape", figure);
    mOldRect = new Rectangle[1];
    // The old box is captured at construction, so it must be built before the shape changes.
    mOldRect[0] = AbstractShape.modelBox(figure);
    mNewRect = toRect;
  }

  public ResizeShapeCommand(Figure figure, Rectangle fromRect, Rectangle toRect) {
    super("Resize Shape", figure);
    mOldRect = new Rectangle[1];
    mOldRect[0] = fromRect;
    
    mNewRect = toRect;
  }
  
  /**
   * Every figure in the array gets the same new box, even if their old boxes differ.
   */
  public ResizeShapeCommand(Figure[] figures, Rectangle toRect) {
    super("Resize Shape", figures);
    mOldRect = new Rectangle[figures.length];
    for (int i = 0; i < mShapes.length; i++)
      mOldRect[i] = AbstractShape.modelBox(figures[i]);
    mNewRect = toRect;    
  }
  
  public void execute() {
    for (int i = 0; i < mShapes.length; i++)
      mShapes[i].displayBox(mNewRect);
  }

  public void unexecute() {
    for (int i = 0; i < mShapes.length; i++)
      mShapes[i].displayBox(mOldRect[i]);
  }
}
