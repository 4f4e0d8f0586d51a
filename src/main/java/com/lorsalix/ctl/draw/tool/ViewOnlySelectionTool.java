package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Handle;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.SelectionTool;

public class ViewOnlySelectionTool extends SelectionTool
{
  /**
   * Only difference from regular selection tool are
   * - no drags tried by mouse
   * - no handle clicks allowed
   */
  public ViewOnlySelectionTool(DrawingView view)
  {
    super(view);
  }
  /**
   * Area selection stays the same as in an editable view.
   */
  protected Tool createAreaTracker(DrawingView view)
  {
    return new CSelectAreaTrackerTool(view);
  }
  protected Tool createDragTracker(DrawingView view, Figure f)
  {
    return new ViewOnlyDragTracker(view,f);
  }
  protected Tool createHandleTracker(DrawingView view, Handle handle)
  {
    return new NullTool(view);
  }
}
