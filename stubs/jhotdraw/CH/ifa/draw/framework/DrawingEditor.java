/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

/**
 * The editor that owns a view and its current tool.
 */
public interface DrawingEditor {
	DrawingView view();
	Drawing drawing();
	Tool tool();
	void toolDone();
	void selectionChanged(DrawingView view);
	void showStatus(String text);
}
