/*
 * Handle at the owner's bottom-right corner that resizes the figure while it is dragged, and on
 * release records the change as a ResizeShapeCommand. invokeStart saves the model box, and each
 * step sets the box to that start box grown by the drag offset. The view captured in the
 * five-argument invokeStep is used by invokeEnd to run the command through the editor.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.RelativeLocator;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.command.ResizeShapeCommand;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** A standard resize handle. */

public class ResizeHandle extends AbstractAngleHandle
{
    /**
     * Model box at drag start; every step works from a copy of it, so offsets are measured from
     * the start and do not build up.
     */
    private transient Rectangle  mOrigRect;
    /**
     * Set on each view step and cleared at the end; null means no step happened, and invokeEnd
     * then records nothing.
     */
    private transient DrawingView mView = null;

    public ResizeHandle(Figure owner)
    {
        super(owner, RelativeLocator.southEast());
    }

    /** start resize. */
    public void invokeStart(int x, int y, Drawing drawing)
    {
        mOrigRect = AbstractShape.modelBox(this.owner());
    }

    /** user continues resizing. */
    public void invokeStep(int dx, int dy, Drawing drawing)
    {
        // Cloning keeps mOrigRect as the start box; sizes are clamped at zero, so width 20 with dx
        // -30 gives 0 rather than -10.
        Rectangle r = (Rectangle) mOrigRect.clone();
        r.width += dx;

        if (r.width < 0)
        {
            r.width = 0;
        }

        r.height += dy;

        if (r.height < 0)
        {
            r.height = 0;
        }

        owner().displayBox(r);
    }

    /** override so we can get the view. */
    public void invokeStep(int x, int y, int anchorX, int anchorY, DrawingView view)
    {
        super.invokeStep(x, y, anchorX, anchorY, view);
        // Repaint the damaged area right after each step.
        view.checkDamage();
        mView = view;
    }

    /** user finishes dragging handle. */
    public void invokeEnd(int dx, int dy, Drawing drawing)
    {
        if (mView != null)
        {
            Rectangle current = AbstractShape.modelBox(this.owner());
            ResizeShapeCommand cmd = new ResizeShapeCommand(this.owner(), mOrigRect, current);
            // restore the original box; executing the command applies the resize again
            cmd.unexecute();
            ((ChemDraw) mView.editor()).execute(cmd);
            // The next drag records its own resize only once it steps.
            mView = null;
        }
    }

    public void doDraw(Graphics g)
    {
        // Drawn as a white filled square with a black outline.
        Rectangle r = displayBox();
        g.setColor(Color.white);
        g.fillRect(r.x, r.y, r.width, r.height);
        g.setColor(Color.black);
        g.drawRect(r.x, r.y, r.width, r.height);
    }

    public boolean containsPoint(int x, int y)
    {
        Rectangle r = displayBox();
        // Clicks up to 2 pixels outside the square still hit, so a 7x7 box at (100,100) becomes
        // 11x11 at (98,98).
        r.grow(2, 2);

        return r.contains(x, y);
    }
}
