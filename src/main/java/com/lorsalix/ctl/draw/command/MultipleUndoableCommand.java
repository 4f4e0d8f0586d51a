/*
 * Groups several undoable commands under one name so they run as a single step, each in its list
 * order.
 */
package com.lorsalix.ctl.draw.command;

import java.util.Vector;

public class MultipleUndoableCommand extends UndoableCommand {
  private Vector mCommands;
  
  public MultipleUndoableCommand(String name, Vector cmds) {
    super(name);
    mCommands = cmds;
  }
  
  /**
   * Undo walks the list front to back, the same order as execute.
   */
  public void unexecute() {
    UndoableCommand cmd;
    for (int i = 0; i < mCommands.size(); i++) {
      cmd = (UndoableCommand)mCommands.get(i);
      cmd.unexecute();
    }
  }
  
  public void execute() {
    UndoableCommand cmd;
    for (int i = 0; i < mCommands.size(); i++) {
      cmd = (UndoableCommand)mCommands.get(i);
      cmd.execute();
    }
  }
}
