/*
 * Draws a lone pair as two small filled dots: one at the shape's start point and a second DOT_GAP
 * pixels along the shape's direction. The shape is not resizable or rotatable, never reports
 * empty, and uses a fixed 20-pixel box centered on the start point.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Displays lone-pair electron in a structure
 */
public class LonePairFigure extends AbstractShape {
    public static final int DOT_WIDTH = 4;
    public static final int DOT_GAP = 6;

    public LonePairFigure() {
        super("lonepair");

        setFillColor(Color.black);

        this.isResizable(false);
        this.isRotatable(false);

        setAttribute("IsEquilateral", new Boolean(false));
    }

    public Rectangle displayBox()
    {
        Rectangle r = new Rectangle(getStart(this));
        r.grow(10,10);

        return r;
    }

    public boolean isEmpty() {
        return false;
    }

    public void doDraw(Graphics2D g2) {
        drawFrame(g2);
    }

    public void drawFrame(Graphics g2)
    {
        Color old = g2.getColor();
        g2.setColor(getPenColor());

        Point start = getStart(this);

        // draw first dot at the start point
        g2.fillOval(start.x, start.y, DOT_WIDTH, DOT_WIDTH);

        // draw second dot along the figure's direction
        double length = getHypotenuse();
        // The second dot is drawn only when the shape is longer than DOT_GAP.
        if (length > DOT_GAP)
        {
            // A signed size of (30,40) and length 50 gives (4,5). For (50,5), offy rounds to 1,
            // which is at most DOT_WIDTH/2 and snaps to 0, so the dot sits straight to the side.
            int offx =
                (int)Math.round((getSignedWidth()/length) * DOT_GAP);
            int offy =
                (int)Math.round((getSignedHeight()/length) * DOT_GAP);

            // center this dot if off vector is < DOT_WIDTH/2
            if (Math.abs(offx) <= DOT_WIDTH / 2) {
                offx = 0;
            }
            if (Math.abs(offy) <= DOT_WIDTH / 2) {
                offy = 0;
            }

                g2.fillOval(
                    start.x + offx, start.y + offy,
                    DOT_WIDTH, DOT_WIDTH);
        }

        g2.setColor(old);
    }
}
