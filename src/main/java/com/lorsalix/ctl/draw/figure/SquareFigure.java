/*
 * Four-sided directed polygon that starts in a 28-by-28 box. Its outline is the four corners of
 * its model box, clockwise from the top-left, rather than a regular polygon, so it keeps a
 * rectangular outline when width and height differ.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Polygon;
import java.awt.Rectangle;

public class SquareFigure extends DirectedPolygonFigure {

    public static final int DEFAULT_BOND_SIZE = 28;

    public SquareFigure() {
        super("square", 4);

        setAttribute("IsEquilateral", new Boolean(false));

        displayBox(new Rectangle(0, 0, DEFAULT_BOND_SIZE, DEFAULT_BOND_SIZE));
    }

    public Polygon createPolygon() {
        Rectangle r = AbstractShape.modelBox(this);
        int numSides = numSides();

        int[] x = new int[numSides];
        int[] y = new int[numSides];

        // corners of the model box, clockwise from the top-left
        x[0] = r.x;              y[0] = r.y;
        x[1] = r.x + r.width;    y[1] = r.y;
        x[2] = r.x + r.width;    y[2] = r.y + r.height;
        x[3] = r.x;              y[3] = r.y + r.height;
        return new Polygon(x, y, numSides);
    }
}
