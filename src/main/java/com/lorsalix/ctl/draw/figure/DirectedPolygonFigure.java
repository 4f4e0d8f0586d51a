/*
 * Builds and draws a regular polygon with a given number of sides inside the figure's model box.
 * It keeps the cached vertex polygon fPoly in step with moves, resizes, orientation changes and
 * scale/rotate drags. createPolygon computes the vertices from the side-count attribute, the model
 * box and the facing flags, and size, angle, colours and flags are read and written through static
 * AbstractShape helpers. Rotation is never stored in fPoly. draw applies it as a Graphics2D
 * transform about the polygon's centre, and displayBox widens to a circle so any angle fits.
 * Connections snap to the nearest connector in a list filled at construction.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.contrib.PolygonFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.util.Geom;

import com.lorsalix.ctl.draw.ChemProps;
import com.lorsalix.ctl.draw.handle.PolygonConnectorKit;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;
import com.lorsalix.ctl.draw.xml.IReadWriteXMLHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * This class is the parent of directed polygon figures such as 
 * hexagon, pentagon, etc..
 */
public abstract class DirectedPolygonFigure extends PolygonFigure
   implements IDirectional, IReadWriteXML {
   /**
    * Reused by draw for the rotation about the centre. It is transient, so it is null after
    * deserialisation, and draw recreates it on demand.
    */
   private transient AffineTransform mRotateTransform;

   /**
    * The connectors that connectorAt searches, in order. The connector kit fills it in the
    * constructor, and addConnectors can append more.
    */
   protected Vector mConnectors = new Vector(); // of Connector's

   /**
    * Stores the type code, the side count and a transparent fill as attributes, so numSides and
    * createPolygon work from the side count given here. The connector kit then receives this
    * figure and the connector list.
    */
   public DirectedPolygonFigure(String typecode, int numSides) {
      super(0,0);
      setAttribute(FigureFactory.TYPE_CODE_ATTR_NAME, typecode);
      setAttribute(FigureFactory.NUM_SIDES_ATTR_NAME, new Integer(numSides));
      setAttribute(FigureFactory.FILL_COLOR_ATTR_NAME, ChemProps.TRANSPARENT_COLOR);
      PolygonConnectorKit.addConnectors(this, mConnectors);
   }

   /**
    * Moves the model through AbstractShape, then shifts fPoly by the same offset so the vertices
    * follow without a rebuild. A zero move returns early.
    */
   public void basicMoveBy(int dx, int dy) {
      if (dx == 0 && dy == 0) return;
      AbstractShape.basicMoveBy(this, dx, dy);
      fPoly.translate(dx,dy);
   }


/**
* @return Rectangle needed to invalidate only this figure (and nothing else)
**/
public Rectangle displayBox()
   {
   // fPoly is built lazily here if missing, because bounds, center and the drawing methods all
   // read it.
   if (fPoly == null)
      fPoly = createPolygon();
   Rectangle r = bounds(fPoly);
   // A non-zero angle means the polygon is drawn rotated about its centre. The box then becomes
   // the bounds of a circle whose radius is the distance from the centre to outermostPoint(),
   // which covers any angle: radius 20 around (50,50) gives (30,30,40,40).
   if (getAngle() != 0)
      {
      Point center = center();
      Point outermost = outermostPoint();
      double radius = outermost.distance(center);
      Ellipse2D.Double e = new Ellipse2D.Double(center.x - radius, center.y - radius, 2 * radius, 2 * radius);
      r = e.getBounds();
      }
   return r;
   }

   public void basicDisplayBox(Point origin, Point corner) {
      // The old model box is read before the update so the shift can be measured afterwards.
      Rectangle oldRect = AbstractShape.modelBox(this);
      AbstractShape.basicDisplayBox(this, origin, corner);
      // If the size is unchanged, the vertices are only translated: moving the origin from (10,10)
      // to (15,12) shifts every vertex by (5,2). Any size change rebuilds the vertices from the
      // new box.
      if (getWidth() == oldRect.width && getHeight() == oldRect.height)
         fPoly.translate(origin.x - oldRect.x, origin.y - oldRect.y);
      else
         fPoly = createPolygon();
   }

   public Figure orient(Point start, Point end) {
      AbstractShape.orient(this, start, end);
      // Invalidates before rebuilding, because createPolygon reads the box and facing flags that
      // orient may update.
      invalidate();
      fPoly = createPolygon();
      return this;
   }

   public Point center() {
      // Returns the centre of the unrotated fPoly's bounding rectangle. draw rotates about this
      // point, so fPoly must be set.
      Rectangle r = bounds(fPoly);
      return Geom.center(r);
   }

   public int numSides() {
      Integer numInteger = (Integer)getAttribute(FigureFactory.NUM_SIDES_ATTR_NAME);
      int result = 0;
      // Returns 0 when the attribute is missing, which makes createPolygon return an empty
      // polygon.
      if (numInteger != null)
         result = numInteger.intValue();
      return result;
   }

   public Polygon polygon() {
      // Builds a fresh polygon from the current model instead of returning the cached fPoly.
      return createPolygon();
   }

   public Polygon createPolygon() {
      int numSides = numSides();
      // Fewer than 2 sides yields a polygon with no vertices.
      if (numSides < 2)
         return new Polygon();
      Rectangle r = AbstractShape.modelBox(this);
      // The vertices lie on a circle whose radius is half the smaller box side, centred halfside
      // in from the box's top-left corner. A non-square box therefore leaves spare room at the
      // right or the bottom.
      double halfside = Math.min((double)r.width/2, (double)r.height/2);
      int[] x = new int[numSides];
      int[] y = new int[numSides];
      // The first vertex is at theta = pi/2 - pi/n and each next one is 2pi/n further on. The
      // vertices at pi/2 ± pi/n form a flat bottom edge, since y grows downward. A pentagon gets
      // 54, 126, 198, 270 and 342 degrees, with 270 as the top apex.
      double theta = (numSides - 2) * Math.PI / (2 * numSides);
      double thetaInc = Math.PI - 2 * theta;

      for (int i = 0; i < numSides; i++) {
         double ang = theta + i * thetaInc;
         x[i] = (int) Math.round(halfside * Math.cos(ang));
         y[i] = (int) Math.round(halfside * Math.sin(ang));
         // Facing up mirrors each vertex vertically and facing left mirrors it horizontally, both
         // around the circle's centre, before the offset to the box is added.
         if (isFacingUp())
            y[i] = -y[i];
         if (isFacingLeft())
            x[i] = -x[i];
         // A hexagon with halfside 20 in a box at (0,0) has vertex 0 at 60 degrees: (10,17)
         // relative, (30,37) absolute.
         x[i] = r.x + (int) Math.round(halfside) + x[i];
         y[i] = r.y + (int) Math.round(halfside) + y[i];
      }
      return new Polygon(x, y, numSides);
   }

   public void drawFrame(Graphics g) {
      // Draws the cached fPoly without the rotation that draw applies.
      g.drawPolygon(fPoly);
   }

   public void drawBackground(Graphics g) {
      g.fillPolygon(fPoly);
   }

   public void draw(Graphics g) {
      // Nothing is drawn unless fPoly holds exactly numSides() vertices.
      if (fPoly.npoints != numSides())
         return;
      // A Graphics2D is required because the rotation is applied as a transform.
      Graphics2D g2 = (Graphics2D) g;
      Color saveColor = g2.getColor();
      AffineTransform saveXform = null;
      if (getAngle() != 0)
         {
         // rotate the figure according the the stored angle
         if (saveXform == null)
            saveXform = g2.getTransform();
         if (mRotateTransform == null)
            mRotateTransform = new AffineTransform();
         // The transform is reset on every paint because rotate composes onto the existing
         // transform. Without the reset, earlier angles would add up.
         mRotateTransform.setToIdentity();
         Point center = center();
         // Rotates by getAngle() radians about the centre of the unrotated fPoly, so doDraw can
         // paint the plain vertices.
         mRotateTransform.rotate(getAngle(), center.x, center.y);
         g2.transform(mRotateTransform);
         }
   
      doDraw(g2);
   
      // The transform is restored only when it was changed. The colour is always restored, since
      // doDraw sets the fill and pen colours.
      if (saveXform != null)
         g2.setTransform(saveXform);
      g2.setColor(saveColor);
   }

   /**
   * this excludes transformations
   **/
   public void doDraw(Graphics2D g2)
      {
      // Fills first and draws the outline second, so the outline stays on top. Each step is
      // skipped when its flag is off.
      if (isFilled())
         {
         g2.setColor(getFillColor());
         g2.fillPolygon(fPoly.xpoints, fPoly.ypoints, fPoly.npoints);
         }
      if (isPenned())
         {
         g2.setColor(getPenColor());
         g2.drawPolygon(fPoly.xpoints, fPoly.ypoints, fPoly.npoints);
         }
      }

   /**
   * polymorphic response to scale/rotate handle's drag
   */
   public void scaleRotate(Point anchor, Polygon originalPolygon, Point p)
      {
      // scale the shape and maybe even rotate it if warranted
      super.scaleRotate(anchor, originalPolygon, p);
      
      // reset fPoly to reflect new dimensions
      resetPoly(anchor, originalPolygon, p);
      } // end of scaleRotate


   public void resetPoly(Point anchor, Polygon originalPolygon, Point p)
      {
      // Measures the drag from anchor to p relative to the centre of the polygon as it was before
      // the drag.
      Point ctr = center(originalPolygon);
      double anchorLen = Geom.length(ctr.x, ctr.y, anchor.x, anchor.y);
      // A zero anchor distance would divide by zero, and a zero ratio means p sits on the centre.
      // Either case leaves the figure unchanged.
      if (anchorLen > 0)
         {
         double newLen = Geom.length(ctr.x, ctr.y, p.x, p.y);
         double ratio = newLen / anchorLen;
         if (ratio > 0)
            {
            // If the anchor shares an x or y with the center, that side has no ratio of its own and
            // takes the ratio of the distances.
            double xratio = anchor.x == ctr.x ? ratio : Math.abs(p.x - ctr.x) / (double)Math.abs(anchor.x - ctr.x);
            double yratio = anchor.y == ctr.y ? ratio : Math.abs(p.y - ctr.y) / (double)Math.abs(anchor.y - ctr.y);
            
            // For centre (50,50), anchor (70,50) and p (80,60): xratio = 30/20 = 1.5, and yratio
            // falls back to 31.62/20 ≈ 1.58. A 40 by 40 figure becomes 60 by 63, because the cast
            // truncates 63.2.
            setWidth((int)(getWidth() * xratio));
            setHeight((int) (getHeight() * yratio));
      
            // now rotate the angle by the amount of movement from anchor
            double anchorAngle = Math.atan2(anchor.y - ctr.y, anchor.x - ctr.x);
            double newAngle = Math.atan2(p.y - ctr.y, p.x - ctr.x);
            // In the same example, atan2(0,20) = 0 and atan2(10,30) ≈ 0.32, so 0.32 radians are
            // added to the angle.
            double rotation = newAngle - anchorAngle;
            addAngle(rotation);
      
            // recreate polygon for new origin, width and height
            fPoly = createPolygon();
            }
         }
      }

   public static Polygon scale(Polygon originalPolygon, double ratio)
      {
      // Moves each vertex along the ray from the polygon's centre, multiplying its distance by
      // ratio. The vertex count is kept.
      Point ctr = center(originalPolygon);
      int n = originalPolygon.npoints;
      int[] xs = new int[n];
      int[] ys = new int[n];
      for (int i = 0; i < n; i++)
         {
         int x = originalPolygon.xpoints[i];
         int y = originalPolygon.ypoints[i];
         double l = Geom.length(ctr.x, ctr.y, x, y) * ratio;
         double angle = Math.atan2(y - ctr.y, x - ctr.x);
         // Adding 0.5 before the cast rounds non-negative values to the nearest integer. With
         // centre (0,0), vertex (10,0) and ratio 1.5, the result is (15,0).
         xs[i] = (int)(ctr.x + l * Math.cos(angle) + 0.5);
         ys[i] = (int)(ctr.y + l * Math.sin(angle) + 0.5);
         } // end of for each point
      return new Polygon(xs, ys, n);
      } // end of scale()

   // ---- Delegates for Figure methods  ----
   public Point getStart() { return AbstractShape.getStart(this); }
   public Point getEnd() { return AbstractShape.getEnd(this); }
   public boolean isPenned() { return AbstractShape.isPenned(this); }
   public double getHypotenuse() { return AbstractShape.getHypotenuse(this); }
   public double computeThetaOnUnitCircle() { return AbstractShape.computeThetaOnUnitCircle(AbstractShape.getSignedWidth(this), AbstractShape.getSignedHeight(this));	}
   public int getSignedWidth() { return AbstractShape.getSignedWidth(this); }
   public Color getPenColor() { return AbstractShape.getPenColor(this);	}
   public int getSignedHeight() { return AbstractShape.getSignedHeight(this); }
   public void setHeight(int height) { AbstractShape.setHeight(this, height); }
   public void setWidth(int width) { AbstractShape.setWidth(this, width); }
   public int getWidth() { return AbstractShape.getWidth(this); }
   public int getHeight() { return AbstractShape.getHeight(this); }
   public boolean isFacingUp() {	return AbstractShape.isFacingUp(this); }
   public boolean isFacingLeft() {	return AbstractShape.isFacingLeft(this);	}
   public boolean isFilled() { return AbstractShape.isFilled(this);	}
   public void addAngle(double angle) { AbstractShape.addAngle(this, angle);	}
   public double getAngle() { return AbstractShape.getAngle(this);	}
   public Vector handles() { return AbstractShape.handles(this);	}
   /**
    * XML writing and reading are handed to the helper with this figure as the subject.
    */
   public XML writeXML()	{ return IReadWriteXMLHelper.writeXML(this);	}
   public Object readXML(float xml_version, Element elm) { return IReadWriteXMLHelper.readXML(this, xml_version, elm);	}
   public boolean isEquilateral() { return AbstractShape.isEquilateral(this); }



   /**
    * Override base Polygon class behavior so that we find the best connecting
    * point for connections.  This way we can anchor on the edge of the actual
    * polygon instead of the bounding box.
    *
    * @param x the x coordinate of the requested connection point
    * @param y the y coordinate of the requested connection point
    * @return the connector whose connection is closest to us for the point (x,y)
    */
   public Connector connectorAt(int x, int y) {
      Connector result = null;
      // Connectors 999999 or more pixels away are never picked, and an empty list returns null.
      int minDistance = 999999;
      for (int i = 0; i < mConnectors.size(); i++) {
         Connector current = (Connector)mConnectors.get(i);
         // Distance is measured to the top-left corner of each connector's display box and
         // truncated to int. Because the comparison is strict, the earlier connector wins a tie.
         int currentDist = (int) current.displayBox().getLocation().distance(x, y);
         if (currentDist < minDistance) {
            minDistance = currentDist;
            result = current;
         }
      }
      return result;
   }

   protected void addConnectors(Connector connector) {
      // Appends to the list that connectorAt searches, and list order decides ties.
      mConnectors.add(connector);
   }

} // end of class
