/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.util.Vector;

/**
 * Shows a drawing, holds the selection and passes input to the editor's tool.
 */
public interface DrawingView {
	DrawingEditor editor();
	Drawing drawing();
	Figure add(Figure figure);
	Figure remove(Figure figure);
	void addAll(Vector figures);
	void addToSelection(Figure figure);
	void removeFromSelection(Figure figure);
	void clearSelection();
	Vector selection();
	Vector selectionZOrdered();
	FigureEnumeration selectionElements();
	int selectionCount();
	void checkDamage();
}
