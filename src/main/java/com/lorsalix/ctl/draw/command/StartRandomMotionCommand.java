/*
 * Starts random motion on execute and stops it on undo. Its constructor is package-private, so the
 * factory's create builds it.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;

public class StartRandomMotionCommand extends RandomMotionCommand {
  StartRandomMotionCommand(DrawingView view, RandomMotionCommandFactory factory) {
    super("Start Random Motion", view, factory);
  }
  
  public void execute() {
    startRandomMotion();
  }

  public void unexecute() {
    stopRandomMotion();
  }
}
