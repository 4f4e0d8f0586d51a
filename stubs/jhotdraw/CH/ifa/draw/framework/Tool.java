/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Receives the view's mouse and key input while it is the editor's tool.
 */
public interface Tool {
	void activate();
	void deactivate();
	void mouseDown(MouseEvent e, int x, int y);
	void mouseDrag(MouseEvent e, int x, int y);
	void mouseUp(MouseEvent e, int x, int y);
	void mouseMove(MouseEvent e, int x, int y);
	void keyDown(KeyEvent e, int key);
}
