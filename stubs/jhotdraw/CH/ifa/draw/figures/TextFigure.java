/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.figures;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * A line of text at an origin. The font is held in the FontName, FontStyle and FontSize
 * attributes; setting any of them changes that part of the font through setFont. The box is the
 * text's extent in the font.
 */
public class TextFigure extends AttributeFigure {
	private int fOriginX, fOriginY;
	private String fText = "";

	public String getText() {
		return fText;
	}

	public void setText(String text) {
		willChange();
		fText = text;
		changed();
	}

	public Font getFont() {
		String name = (String)getAttribute("FontName");
		Integer style = (Integer)getAttribute("FontStyle");
		Integer size = (Integer)getAttribute("FontSize");
		return new Font(name != null ? name : "SansSerif", style != null ? style.intValue() : Font.PLAIN,
				size != null ? size.intValue() : 12);
	}

	public void setFont(Font font) {
		willChange();
		super.setAttribute("FontName", font.getName());
		super.setAttribute("FontStyle", Integer.valueOf(font.getStyle()));
		super.setAttribute("FontSize", Integer.valueOf(font.getSize()));
		changed();
	}

	public void setAttribute(String name, Object value) {
		Font font = getFont();
		if ("FontName".equals(name)) {
			setFont(new Font((String)value, font.getStyle(), font.getSize()));
		} else if ("FontStyle".equals(name)) {
			setFont(new Font(font.getName(), ((Integer)value).intValue(), font.getSize()));
		} else if ("FontSize".equals(name)) {
			setFont(new Font(font.getName(), font.getStyle(), ((Integer)value).intValue()));
		} else {
			super.setAttribute(name, value);
		}
	}

	public Rectangle displayBox() {
		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		return new Rectangle(fOriginX, fOriginY, metrics.stringWidth(fText), metrics.getHeight());
	}

	public void basicDisplayBox(Point origin, Point corner) {
		fOriginX = origin.x;
		fOriginY = origin.y;
	}

	protected void basicMoveBy(int dx, int dy) {
		fOriginX += dx;
		fOriginY += dy;
	}

	/** Draws the text in TextColor, or in the frame colour when there is none. */
	public void drawFrame(Graphics g) {
		Color textColor = (Color)getAttribute("TextColor");
		if (textColor != null) {
			g.setColor(textColor);
		}
		g.setFont(getFont());
		g.drawString(fText, fOriginX, fOriginY + g.getFontMetrics().getAscent());
	}
}
