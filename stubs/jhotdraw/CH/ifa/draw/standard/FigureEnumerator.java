/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import java.util.Vector;

/**
 * Enumerates the figures of a vector from first to last.
 */
public class FigureEnumerator implements FigureEnumeration {
	private Vector fFigures;
	private int fIndex = 0;

	public FigureEnumerator(Vector figures) {
		fFigures = figures;
	}

	public boolean hasMoreElements() {
		return fIndex < fFigures.size();
	}

	public Object nextElement() {
		return fFigures.elementAt(fIndex++);
	}

	public Figure nextFigure() {
		return (Figure)nextElement();
	}
}
