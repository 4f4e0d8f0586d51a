/*
 * Seven-sided directed polygon starting in a 60-by-60 box at the origin.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Rectangle;

public class Septagon extends DirectedPolygonFigure {
    public Septagon() {
        super("septagon", 7);

        displayBox(new Rectangle(0, 0, 60, 60));
    }
}
