package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A negative formal charge: a minus sign inside a small circle.
 */
public class FormalChargeMinusFigure extends AbstractShape
{
   /**
    * Diameter of the circle in model units; the constructor's box adds one unit of border on each
    * side.
    */
   protected int CIRCLE_WIDTH = 8;

   //---- Constructors ----------------------------------------------
   public FormalChargeMinusFigure() { this("formalminus"); }

   protected FormalChargeMinusFigure(String type) {
      super(type);
      Rectangle r = new Rectangle(0, 0,
         CIRCLE_WIDTH, CIRCLE_WIDTH);
      r.grow(1,1);  // a little extra for the border
      basicDisplayBox(this, r);
      // Fixed size and no rotation, because doDraw uses fixed pixel offsets rather than the box
      // size.
      isResizable(false);
      isRotatable(false);
      setAttribute(FigureFactory.IS_EQUILATERAL_ATTR_NAME, new Boolean(false));
   }

   //---- Overridden Operations - AbstractFigure -----------------------
   public void doDraw(Graphics2D g2)
      {
      if (!isPenned())
         return;
      Rectangle r = modelBox(this);
      g2.setColor(getPenColor());
      // The oval is one unit wider than CIRCLE_WIDTH so it fills the grown box; the minus sits at
      // half height, 2 units in from each edge.
      g2.drawOval(r.x, r.y, CIRCLE_WIDTH + 1, CIRCLE_WIDTH + 1);
      g2.drawLine(r.x + 2, r.y + CIRCLE_WIDTH / 2, r.x + CIRCLE_WIDTH - 2, r.y + CIRCLE_WIDTH / 2);
      } // end of doDraw


} // end of FormalChargeMinusFigure
