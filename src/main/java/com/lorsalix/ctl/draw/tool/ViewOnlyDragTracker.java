package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.DragTracker;

import java.awt.event.MouseEvent;

/*
DragTracker supports interactive drags of Figures.
This class allows selecting the figure,
but does not allow drags on the figure
 */
public class ViewOnlyDragTracker extends DragTracker
{
  public ViewOnlyDragTracker(DrawingView view, Figure anchor)
  {
    super(view,anchor);
  }
  /**
   * Left empty so a drag never moves the selected figure.
   */
  public void mouseDrag(MouseEvent e,int x,int y)
  {
  }
}
