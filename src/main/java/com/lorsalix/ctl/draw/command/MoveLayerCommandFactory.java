/*
 * Turns the current selection into a z-order change for each selected figure. It computes each
 * figure's old index and its clamped target index in the drawing's figure list, and hands both
 * arrays to a MoveShapeLayerCommand.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.CView;

public class MoveLayerCommandFactory extends CommandFactory {
  private int mDeltaLayer;
  /**
   * TO_BACK and TO_FRONT are sentinel delta values, so a factory built with delta 0 sends figures
   * to the back rather than leaving them in place.
   */
  public final static int TO_BACK = 0;
  public final static int TO_FRONT = Integer.MAX_VALUE;
  
  public MoveLayerCommandFactory(String name, int deltaLayer) {
    super(name);
    mDeltaLayer = deltaLayer;
  }

  public UndoableCommand create(DrawingView view) {
    CView cview = (CView)view;
    if (!cview.hasSelectedShapes()) {
      Debug.println("No shape selected");
      return null;
    }
    FigureEnumeration figEnum = view.selectionElements();
    int length = view.selectionCount();
    int[] oldlayer = new int[length];
    int[] newlayer = new int[length];
    Figure[] shapes = new Figure[length];
    // The highest valid index, so with 10 figures it is 9.
    int max = cview.getDrawing().figureCount()-1;
    
    int i = 0;
    while (figEnum.hasMoreElements()) {      
      shapes[i] = figEnum.nextFigure();
      oldlayer[i] = cview.getDrawing().lastIndexOf(shapes[i]);
      newlayer[i] = oldlayer[i] + mDeltaLayer;
      
      if (mDeltaLayer == TO_BACK) {
        newlayer[i] = 0;
      } else if (mDeltaLayer == TO_FRONT) {
        newlayer[i] = max;
      } else {
        if (newlayer[i] < 0)
          newlayer[i] = 0;
        if (newlayer[i] > max)
          newlayer[i] = max;
      }
      
      i++;
    }
    
    return new MoveShapeLayerCommand(cview.getDrawing(),shapes, oldlayer, newlayer);
  }
}
