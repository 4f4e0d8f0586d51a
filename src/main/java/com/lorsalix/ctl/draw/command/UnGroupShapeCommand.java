/*
 * Undoable ungroup of one group figure; execute calls the inherited ungroup step and undo calls
 * group.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.GroupShape;

public class UnGroupShapeCommand
     extends GroupShapeCommand
{
     public UnGroupShapeCommand(DrawingView view,
                                Figure decoratedGroup,
                                GroupShape peeledGroup)
     {
          super("Ungroup", view, decoratedGroup, peeledGroup);
     }

     /////////////////////////////// execute / unexecute //////////////////////////////////

     public void execute()
     {
          ungroup();
     }

     /**
      * Undo rebuilds the group that execute split apart.
      */
     public void unexecute()
     {
          group();
     }
}
