/*
 * Eight-sided directed polygon starting in an 81-by-81 box at the origin.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Rectangle;

public class Octagon extends DirectedPolygonFigure {
    public Octagon() {
        super("octagon", 8);

        displayBox(new Rectangle(0, 0, 81, 81));
    }
}
