/*
 * Builds one undoable ungroup command from the selection of a drawing view. Each selected figure
 * has its decoration stripped, and every one that proves to be a GroupShape gets an
 * UnGroupShapeCommand holding both the selected and the peeled figure. These are bundled into a
 * MultipleUndoableCommand, so a single undo restores them all.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.CView;
import com.lorsalix.ctl.draw.figure.GroupShape;

import java.util.Vector;

public class UnGroupCommandFactory
     extends CommandFactory
{
     public UnGroupCommandFactory()
     {
          super("Ungroup");
     }

     public UndoableCommand create(DrawingView view)
     {
          // The view must be a CView, or this cast throws.
          Figure selection[] = ((CView)view).selectionArray();
          if (selection.length == 0)
          {
               Debug.println("cannot ungroup 0 shapes");
               return null;
          }

          Vector cmds = new Vector();

          for (int i = 0; i < selection.length; i++)
          {
               Figure peeled = DuplicateFiguresCommand.stripDecorationPermanently(selection[i]);
               if (peeled instanceof GroupShape)
               {
                    GroupShape group = (GroupShape)peeled;
                    cmds.add(new UnGroupShapeCommand(view, selection[i], group));
               }
          }

          // Null also when a selection holds no groups, so callers must handle it.
          if (cmds.size() == 0)
          {
               Debug.println("no groups found for ungrouping among any of selected shapes");
               return null;
          }

          return new MultipleUndoableCommand("Multiple UnGroup", cmds);
     }
}
