/*
 * Removes shapes from a view and can put them back on undo. The shape array is rewritten during
 * execute, so undo re-adds the stripped forms of the shapes.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import com.lorsalix.ctl.Debug;

import java.util.Arrays;
import java.util.Vector;

public class RemoveShapeCommand extends UndoableCommand {
  private DrawingView mView;
  
  public RemoveShapeCommand(DrawingView view, Figure[] selected) {
    super("Remove", selected);
    mView = view;
    Debug.println("number shapes in constructor: " + selected.length);
  }
  
  public RemoveShapeCommand(DrawingView view, Vector selected) {
    super("Remove", selected);
    mView = view;
  }
  
  public RemoveShapeCommand(DrawingView view, FigureEnumeration figEnum) {
    super("Remove", figEnum);
    mView = view;
  }

  public void execute() {
    mView.clearSelection();
    for (int i = 0; i < mShapes.length; i++) {
      Figure figure = mShapes[i];
      // The original reference is kept in figure so that the view removes the very object it
      // holds, while mShapes keeps the stripped form for undo.
      mShapes[i] = DuplicateFiguresCommand.stripDecorationPermanently(mShapes[i]);
      mView.remove(figure);
    }
  }

  public void unexecute() {
    // Every stored shape is added back in array order.
    Vector v = new Vector(Arrays.asList(mShapes));

    mView.addAll(v);
  }
}
