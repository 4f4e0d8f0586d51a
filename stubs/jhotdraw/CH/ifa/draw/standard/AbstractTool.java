/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.DrawingEditor;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A tool that ignores all input; subclasses handle what they need.
 */
public class AbstractTool implements Tool {
	private DrawingView fView;

	public AbstractTool(DrawingView view) {
		fView = view;
	}

	public DrawingView view() {
		return fView;
	}

	public DrawingEditor editor() {
		return fView.editor();
	}

	/** Starts with nothing selected. */
	public void activate() {
		fView.clearSelection();
	}

	/** Leaves no selection marks on the view. */
	public void deactivate() {
		fView.clearSelection();
		fView.checkDamage();
	}

	public void mouseDown(MouseEvent e, int x, int y) {
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
	}

	public void mouseUp(MouseEvent e, int x, int y) {
	}

	public void mouseMove(MouseEvent e, int x, int y) {
	}

	public void keyDown(KeyEvent e, int key) {
	}
}
