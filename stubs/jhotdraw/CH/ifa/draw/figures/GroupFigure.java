/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.CompositeFigure;

/**
 * A figure made of other figures that are moved and drawn together. An attribute set on the
 * group is set on every member.
 */
public class GroupFigure extends CompositeFigure {

	public void setAttribute(String name, Object value) {
		for (FigureEnumeration k = figures(); k.hasMoreElements();) {
			k.nextFigure().setAttribute(name, value);
		}
	}
}
