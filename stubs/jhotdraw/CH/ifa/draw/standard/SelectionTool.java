/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Handle;
import CH.ifa.draw.framework.Tool;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Selects figures and hands the drag to a tracker: a handle tracker on a selected figure's handle,
 * a drag tracker on a figure, an area tracker on empty canvas.
 */
public class SelectionTool extends AbstractTool {
	private Tool fChild;

	public SelectionTool(DrawingView view) {
		super(view);
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		Handle handle = findHandle(x, y);
		if (handle != null) {
			fChild = createHandleTracker(view(), handle);
		} else {
			Figure figure = view().drawing().findFigure(x, y);
			if (figure != null) {
				if (e.isShiftDown()) {
					if (view().selection().contains(figure)) {
						view().removeFromSelection(figure);
					} else {
						view().addToSelection(figure);
					}
				} else if (!view().selection().contains(figure)) {
					view().clearSelection();
					view().addToSelection(figure);
				}
				fChild = createDragTracker(view(), figure);
			} else {
				if (!e.isShiftDown()) {
					view().clearSelection();
				}
				fChild = createAreaTracker(view());
			}
		}
		fChild.mouseDown(e, x, y);
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		if (fChild != null) {
			fChild.mouseDrag(e, x, y);
		}
	}

	public void mouseUp(MouseEvent e, int x, int y) {
		if (fChild != null) {
			fChild.mouseUp(e, x, y);
		}
		fChild = null;
	}

	private Handle findHandle(int x, int y) {
		Vector handles = ((StandardDrawingView)view()).selectionHandles();
		for (int i = 0; i < handles.size(); i++) {
			Handle handle = (Handle)handles.elementAt(i);
			if (handle.containsPoint(x, y)) {
				return handle;
			}
		}
		return null;
	}

	protected Tool createHandleTracker(DrawingView view, final Handle handle) {
		return new AbstractTool(view) {
			private int fAnchorX, fAnchorY;

			public void mouseDown(MouseEvent e, int x, int y) {
				fAnchorX = x;
				fAnchorY = y;
				handle.invokeStart(x, y, view());
			}

			public void mouseDrag(MouseEvent e, int x, int y) {
				handle.invokeStep(x, y, fAnchorX, fAnchorY, view());
			}

			public void mouseUp(MouseEvent e, int x, int y) {
				handle.invokeEnd(x, y, fAnchorX, fAnchorY, view());
			}
		};
	}

	protected Tool createDragTracker(DrawingView view, Figure figure) {
		return new DragTracker(view, figure);
	}

	/** Area selection is the subclasses' own; this one selects nothing. */
	protected Tool createAreaTracker(DrawingView view) {
		return new AbstractTool(view);
	}
}
