package com.lorsalix.ctl.draw.figure;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A positive formal charge: a plus sign inside a small circle.
 */
public class FormalChargePlusFigure extends FormalChargeMinusFigure {

   //---- Constructors ----------------------------------------------
   public FormalChargePlusFigure() { super("formalplus"); }


   //---- Overridden Operations - AbstractFigure -----------------------
   public void doDraw(Graphics2D g2)
      {
      // The superclass draws the circle and the minus; only the vertical stroke is added here,
      // which makes the plus.
      super.doDraw(g2);
      if (!isPenned())
         return;
      Rectangle r = modelBox(this);
      g2.setColor(getPenColor());
      g2.drawLine(r.x + CIRCLE_WIDTH / 2, r.y + 2, r.x + CIRCLE_WIDTH / 2, r.y + CIRCLE_WIDTH - 2);
   } // end of doDraw


} // end of FormalChargePlusFigure
