package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * A line drawn as evenly spaced short marks crossing it.
 */
class HashLineShape
  extends LineShape
  {
  private static int MIN_DASHGAP = 4;
  private static int HASH_RADIUS = 3;
  private static int MIN_NUMLINES = 1;
  private static double SCALE_DOWN = 0.6;

  public HashLineShape()
    {
    super(1,"hashline");
    }

  // draws the line as a series of short hash marks across it
  public void doDraw(Graphics2D g2)
    {
    // An unpenned line draws nothing.
    if (!isPenned())
      return;

    double length = getHypotenuse();
    if (length > MIN_DASHGAP)
      {
      g2.setColor(getPenColor());
      Point start = startPoint();
      Point end = endPoint();

      // figure out how many dashes there should be (gap of at least MIN_DASHGAP)
      int dashGap = (int) Math.max(MIN_DASHGAP, length / 50);
      int numberOfLines = (int) Math.max(MIN_NUMLINES, length / dashGap);

      double dxStep = (double) (end.x - start.x) / numberOfLines;
      double dyStep = (double) (end.y - start.y) / numberOfLines;
      double offset = HASH_RADIUS;

      // draw a set of dashes across the line
      for (int i = 0; i <= numberOfLines; ++i)
        {
        double currentX = start.x + i * dxStep;
        double currentY = start.y + i * dyStep;

        // calculate the end-points for the dash.
        double dy = dxStep * SCALE_DOWN;
        double dx = dyStep * SCALE_DOWN;
        int x1 = (int) (currentX + dx);
        int y1 = (int) (currentY - dy);
        int x2 = (int) (currentX - dx);
        int y2 = (int) (currentY + dy);

        g2.drawLine(x1, y1, x2, y2);
        }
      } // end if: length > MIN_DASHGAP
    }
  }
