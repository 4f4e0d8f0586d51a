/*
 * Draws a quarter of an ellipse from the figure's start corner to its end corner, sized by the
 * model box, with IsEquilateral turned off so the box keeps its dragged shape. doDraw asks three
 * helpers for the oval's origin, start angle and sweep, each choosing by the facing flags and by
 * whether the box is wider than tall, and passes a 2w x 2h oval to drawArc so the chosen quarter
 * lands inside the box.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class ArcFigure
  extends AbstractShape
{

  public ArcFigure()
  {
    this("arc");
  }

  protected ArcFigure(String type)
  {
    super(type);
    setAttribute("IsEquilateral", new Boolean(false));
  }

  /**
   * Arcs offer no connections.
   */
  public boolean canConnect()
  {
    return false;
  }

  public void doDraw(Graphics2D g2)
  {
    if (!isPenned())
    {
      return;
    }
    int dx = getSignedWidth();
    int dy = getSignedHeight();
    int startArc = computeStartArc(dx, dy);
    int arcExtent = computeArcExtent(dx, dy);
    Rectangle r = modelBox(this);
    // Example: box (0, 0, 10, 4) facing right and down puts the oval at (-10, 0) with size 20 x 8;
    // starting at 90 degrees and sweeping -90 draws from (0, 0) to (10, 4).
    Point arcOrigin = computeArcOrigin(r.x, r.y, dx, dy);
    g2.setColor(getPenColor());
    g2.drawArc(arcOrigin.x, arcOrigin.y, 2 * r.width, 2 * r.height,
               startArc, arcExtent);
  }

  /**
   * The two sub-cases in each quadrant must match the same split in computeStartArc and
   * computeArcExtent, or the quarter drawn will not lie inside the model box.
   */
  protected Point computeArcOrigin(int x1, int y1, int dx, int dy)
  {
    if (isBottomRightQuadrant())
    {
      // In this quadrant both deltas are non-negative, so the signed comparison matches the
      // absolute one used elsewhere.
      if (dx > dy)
      {
        return new Point(x1 - Math.abs(dx), y1);
      }
      else
      {
        // Taller box: the oval shifts up so its left point is the start and its bottom point the
        // end.
        return new Point(x1, y1 - Math.abs(dy));
      }
    }
    else if (isUpperRightQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return new Point(x1 - Math.abs(dx), y1 - Math.abs(dy));
      }
      else
      {
        return new Point(x1, y1);
      }
    }
    else if (isUpperLeftQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return new Point(x1, y1 - Math.abs(dy));
      }
      else
      {
        return new Point(x1 - Math.abs(dx), y1);
      }
    }
    // bottom left
    else
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return new Point(x1, y1);
      }
      else
      {
        return new Point(x1 - Math.abs(dx), y1 - Math.abs(dy));
      }
    }
  }

  /**
   * The start angle is in degrees counter-clockwise from three o'clock; the value from
   * computeArcExtent is the extent, and its sign sets the direction of the sweep.
   */
  protected int computeStartArc(int dx, int dy)
  {
    // start angle in degrees, as used by Graphics.drawArc
    if (isBottomRightQuadrant())
    {
      if (dx > dy)
      {
        return 90;
      }
      else
      {
        return 180;
      }
    }
    else if (isUpperRightQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return 270;
      }
      else
      {
        return 180;
      }
    }
    else if (isUpperLeftQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return 270;
      }
      else
      {
        return 0;
      }
    }
    // bottom left
    else
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return 90;
      }
      else
      {
        return 0;
      }
    }
  }

  protected int computeArcExtent(int dx, int dy)
  {
    if (isBottomRightQuadrant())
    {
      // Positive extents sweep counter-clockwise and negative ones clockwise, as Graphics.drawArc
      // defines.
      if (Math.abs(dx) > Math.abs(dy))
      {
        return -90;
      }
      else
      {
        return 90;
      }
    }
    else if (isUpperRightQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return 90;
      }
      else
      {
        return -90;
      }
    }
    else if (isUpperLeftQuadrant())
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return -90;
      }
      else
      {
        return 90;
      }
    }
    // bottom left
    else
    {
      if (Math.abs(dx) > Math.abs(dy))
      {
        return 90;
      }
      else
      {
        return -90;
      }
    }
  }
}
