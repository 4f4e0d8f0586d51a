/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import java.awt.event.ActionListener;

import javax.swing.JMenu;

/**
 * A menu whose items run commands; the menu listens to its own items.
 */
public abstract class CommandMenu extends JMenu implements ActionListener {

	public CommandMenu(String name) {
		super(name);
	}
}
