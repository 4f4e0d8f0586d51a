/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.framework;

import java.awt.Graphics;
import java.util.Vector;

/**
 * An ordered container of figures: index 0 is drawn first, at the back.
 */
public interface Drawing {
	Figure add(Figure figure);
	void addAll(Vector figures);
	Figure remove(Figure figure);
	void removeAll();
	void removeAll(Vector figures);
	FigureEnumeration figures();
	FigureEnumeration figuresReverse();
	int figureCount();
	Figure findFigure(int x, int y);
	Figure findFigureInside(int x, int y);
	void draw(Graphics g);
}
