/*
 * Five-sided directed polygon starting in a 47-by-47 box at the origin.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Rectangle;

public class Pentagon extends DirectedPolygonFigure {
    public Pentagon() {
        super("pentagon", 5);

        displayBox(new Rectangle(0, 0, 47, 47));
    }
}
