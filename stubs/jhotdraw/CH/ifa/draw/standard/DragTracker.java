/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import java.awt.event.MouseEvent;

/**
 * Moves the selected figures by the pointer's movement.
 */
public class DragTracker extends AbstractTool {
	private int fLastX, fLastY;

	public DragTracker(DrawingView view, Figure anchor) {
		super(view);
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		fLastX = x;
		fLastY = y;
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		for (FigureEnumeration k = view().selectionElements(); k.hasMoreElements();) {
			k.nextFigure().moveBy(x - fLastX, y - fLastY);
		}
		fLastX = x;
		fLastY = y;
	}
}
