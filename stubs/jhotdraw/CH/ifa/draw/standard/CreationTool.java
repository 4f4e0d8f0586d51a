/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * Creates a copy of its prototype at the press, sizes it while dragging, and drops it again on
 * release if it stayed empty.
 */
public class CreationTool extends AbstractTool {
	private Figure fPrototype;
	private Figure fCreatedFigure;
	private Point fAnchor;

	public CreationTool(DrawingView view, Figure prototype) {
		super(view);
		fPrototype = prototype;
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		fAnchor = new Point(x, y);
		fCreatedFigure = createFigure();
		fCreatedFigure.displayBox(fAnchor, fAnchor);
		view().add(fCreatedFigure);
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		fCreatedFigure.displayBox(fAnchor, new Point(x, y));
	}

	public void mouseUp(MouseEvent e, int x, int y) {
		if (fCreatedFigure.isEmpty()) {
			view().remove(fCreatedFigure);
		}
		editor().toolDone();
	}

	protected Figure createFigure() {
		return (Figure)fPrototype.clone();
	}

	/** The figure made by the last press, as created (not as the drawing stores it). */
	protected Figure createdFigure() {
		return fCreatedFigure;
	}
}
