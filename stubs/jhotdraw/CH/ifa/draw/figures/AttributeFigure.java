/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import CH.ifa.draw.standard.AbstractFigure;
import CH.ifa.draw.util.ColorMap;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;

/**
 * A figure that keeps its attributes in a map and draws with them: the background in FillColor,
 * then the frame in FrameColor, each left out when missing or transparent.
 */
public abstract class AttributeFigure extends AbstractFigure {
	private HashMap fAttributes = new HashMap();

	public Object getAttribute(String name) {
		return fAttributes.get(name);
	}

	/** Stores the value and marks the figure changed. */
	public void setAttribute(String name, Object value) {
		fAttributes.put(name, value);
		changed();
	}

	public Color getFillColor() {
		return (Color)getAttribute("FillColor");
	}

	public Color getFrameColor() {
		return (Color)getAttribute("FrameColor");
	}

	public void draw(Graphics g) {
		Color fill = getFillColor();
		if (fill != null && !ColorMap.isTransparent(fill)) {
			g.setColor(fill);
			drawBackground(g);
		}
		Color frame = getFrameColor();
		if (frame != null && !ColorMap.isTransparent(frame)) {
			g.setColor(frame);
			drawFrame(g);
		}
	}

	public void drawBackground(Graphics g) {
	}

	public void drawFrame(Graphics g) {
	}
}
