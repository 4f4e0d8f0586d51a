package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;

/**
 * Specialization of execute/unexecute to control random motion on a view.
 * @see RandomMotionCommand
 */
public class EndRandomMotionCommand
		extends RandomMotionCommand {
		
	EndRandomMotionCommand(DrawingView view, RandomMotionCommandFactory factory) {
		super("End Random Motion", view, factory);
	}
	/**
	 * Ending motion is undone by starting it again, the reverse of the base command.
	 */
	public void execute() {
		stopRandomMotion();
	}
	public void unexecute() {
		startRandomMotion();
	}

}
