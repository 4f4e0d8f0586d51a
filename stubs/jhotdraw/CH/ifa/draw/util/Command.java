/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

/**
 * A named action that can be run.
 */
public abstract class Command {
	private String fName;

	public Command(String name) {
		fName = name;
	}

	public String name() {
		return fName;
	}

	public abstract void execute();

	public boolean isExecutable() {
		return true;
	}
}
