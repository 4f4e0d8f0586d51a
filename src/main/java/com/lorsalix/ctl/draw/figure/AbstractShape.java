/*
 * Base for drawing figures that keep all geometry and style in the figure's attribute map rather
 * than in fields, so nearly every operation exists as a static method taking any Figure plus an
 * instance method that passes this. The box is stored as X1, Y1, WIDTH and HEIGHT, while the
 * IsFacingLeft and IsFacingUp flags record which corner a drag began at, letting orient turn two
 * points into a box and getStart and getEnd turn it back. Rotation is kept as
 * AngleRadiansFromVert; draw applies it around the model-box center and then calls the subclass's
 * doDraw, and displayBox widens to a square that holds the rotated box. Connectors sit in a list
 * that connectorAt searches for the nearest one.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.contrib.PolygonFigure;
import CH.ifa.draw.figures.AttributeFigure;
import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.util.ColorMap;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.ChemProps;
import com.lorsalix.ctl.draw.handle.AngleHandle;
import com.lorsalix.ctl.draw.handle.BoundsHandle;
import com.lorsalix.ctl.draw.handle.CChopBoxConnector;
import com.lorsalix.ctl.draw.handle.ResizeHandle;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;
import com.lorsalix.ctl.draw.xml.IReadWriteXMLHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * All chem figures are of this class type.
 */

public abstract class AbstractShape 
  extends AttributeFigure
  implements Cloneable, IReadWriteXML, IDirectional
{
  protected static final String EDIT_HINT = "(Double-click to edit)";
  protected static Color SELECT_COLOR = Color.black;
  /**
   * Half-width in pixels of the hit zone around the bottom-right model corner used by
   * isInResizeCorner.
   */
  protected static int BORDER = 3;
  /**
   * Smallest side basicDisplayBox will store; shorter drags are widened to it.
   */
  public static final int MIN_SIZE = 4;
  /**
   * Dash pattern of DASHED_STROKE.
   */
  private static final float dash1[] = {
    2.0f
  };

  /**
   * A thin dashed stroke.
   */
  public static final BasicStroke DASHED_STROKE =
    new BasicStroke(1.0f,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    10.0f, dash1, 0.0f);

  /**
   * Reused by draw for every rotated paint and reset to identity each time, so rotations never
   * pile up across paints.
   */
  private AffineTransform mRotateTransform;

  /**
   * The constructor adds a chop-box connector here, so connectorAt finds at least that one unless
   * it is removed.
   */
  protected Vector mConnectors = new Vector();

  public static final int SIDE_SMALL_ENOUGH_TO_OMIT_HANDLES = 30;

  /**
   * Seeds the attributes the getters read, so a new shape starts at (0, 0) with zero size, the
   * default pen color and a transparent fill; setWidth and setHeight already fire willChange and
   * changed here.
   */
  public AbstractShape(String typecode)
  {
    setAttribute("TypeCode", typecode);
    setX1(0);
    setY1(0);
    setHeight(0);
    setWidth(0);
    setAttribute("TextColor", ChemProps.DEFAULT_PEN_COLOR);
    setAttribute("FrameColor", ChemProps.DEFAULT_PEN_COLOR);
    setAttribute("FillColor", ChemProps.TRANSPARENT_COLOR);
    addConnector(new CChopBoxConnector(this));
  }

  public void setPenColor(Color c)
  {
    setPenColor(this, c);
  }

  /**
   * Null means no pen: it is stored as the transparent color, which isPenned then reports as
   * false. Frame and text share the color, and the writes sit between willChange and changed so
   * the figure's area is repainted.
   */
  public static void setPenColor(Figure figure, Color c)
  {
    figure.willChange();
    if (c == null) {
      c = ChemProps.TRANSPARENT_COLOR;
    }
    figure.setAttribute("FrameColor", c);
    figure.setAttribute("TextColor", c);
    figure.changed();
  }

  public void setFillColor(Color c)
  {
    setFillColor(this, c);
  }

  /**
   * A null fill is stored as transparent, so isFilled returns false for it.
   */
  public static void setFillColor(Figure figure, Color c)
  {
    figure.willChange();
    if (c == null) {
      c = ChemProps.TRANSPARENT_COLOR;
    }
    figure.setAttribute("FillColor", c);
    figure.changed();
  }

  public static void setAngle(Figure figure, double angle)
  {
    figure.willChange();
    figure.setAttribute("AngleRadiansFromVert", new Double(angle));
    figure.changed();
  }

  public Color getPenColor()
  {
    return getPenColor(this);
  }

  public static Color getPenColor(Figure figure)
  {
    return (Color) figure.getAttribute("FrameColor");
  }

  public static Color getFillColor(Figure figure)
  {
    return (Color) figure.getAttribute("FillColor");
  }

  public String getShapeKind()
  {
    return getShapeKind(this);
  }

  public static String getShapeKind(Figure figure)
  {
    return (String) figure.getAttribute("TypeCode");
  }

  public static boolean isFilled(Figure figure)
  {
    Color c = (Color) figure.getAttribute("FillColor");
    return ((c != null) && !ColorMap.isTransparent(c));
  }

  public boolean isFilled()
  {
    return isFilled(this);
  }

  public static boolean isPenned(Figure figure)
  {
    Color c = (Color) figure.getAttribute("FrameColor");
    return ((c != null) && !ColorMap.isTransparent(c));
  }

  public boolean isPenned()
  {
    return isPenned(this);
  }

  /**
   * A missing CanResize means resizable; only an explicit false turns resizing off, which also
   * drops the ResizeHandle from handles.
   */
  public static boolean isResizable(Figure figure)
  {
    Boolean b = (Boolean) figure.getAttribute("CanResize");
    boolean result = true;

    if (b != null) {
      result = b.booleanValue();
    }
    return result;
  }

  public boolean isEmpty()
  {
    // Empty only when both sides are below 3 pixels; a 2 x 50 figure is not empty.
    return ((getWidth() < 3) &&
            (getHeight() < 3));
  }

  public static void isResizable(Figure figure, boolean b)
  {
    figure.setAttribute("CanResize", new Boolean(b));
  }

  public void isResizable(boolean b)
  {
    isResizable(this, b);
  }

  public boolean isRotatable()
  {
    return isRotatable(this);
  }

  /**
   * As with resizing, rotation is on unless CanRotate is explicitly false.
   */
  public static boolean isRotatable(Figure figure)
  {
    Boolean b = (Boolean) figure.getAttribute("CanRotate");
    return ((b == null) || b.booleanValue());
  }

  public void addAngle(double angle)
  {
    addAngle(this, angle);
  }

  /**
   * Adds to the current angle, a missing angle reading as 0, so repeated calls accumulate.
   */
  public static void addAngle(Figure figure, double angle)
  {
    figure.willChange();
    figure.setAttribute("AngleRadiansFromVert",
                        new Double(angle + getAngle(figure)));
    figure.changed();
  }

  public double getAngle()
  {
    return getAngle(this);
  }

  public static double getAngle(Figure figure)
  {
    Double angle = (Double) figure.getAttribute("AngleRadiansFromVert");
    if (angle == null) {
      angle = new Double(0);
    }
    return angle.doubleValue();
  }

  public void isRotatable(boolean b)
  {
    isRotatable(this, b);
  }

  public static void isRotatable(Figure figure, boolean b)
  {
    figure.setAttribute("CanRotate", new Boolean(b));
  }

  private void setX1(int x)
  {
    setX1(this, x);
  }

  /**
   * Writes X1 with no change notification, unlike setWidth and setHeight.
   */
  private static void setX1(Figure figure, int x)
  {
    figure.setAttribute("X1", new Integer(x));
  }

  public void setWidth(int width)
  {
    setWidth(this, width);
  }

  public static void setWidth(Figure figure, int width)
  {
    figure.willChange();
    figure.setAttribute("WIDTH", new Integer(width));
    figure.changed();
  }

  private void setY1(int y)
  {
    setY1(this, y);
  }

  private static void setY1(Figure figure, int y)
  {
    figure.setAttribute("Y1", new Integer(y));
  }

  public void setHeight(int height)
  {
    setHeight(this, height);
  }

  public static void setHeight(Figure figure, int height)
  {
    figure.willChange();
    figure.setAttribute("HEIGHT", new Integer(height));
    figure.changed();
  }

  public void isFacingUp(boolean isFacingUp)
  {
    isFacingUp(this, isFacingUp);
  }

  public static void isFacingUp(Figure figure, boolean isFacingUp)
  {
    figure.setAttribute("IsFacingUp", new Boolean(isFacingUp));
  }

  public void isFacingLeft(boolean isFacingLeft)
  {
    isFacingLeft(this, isFacingLeft);
  }

  public static void isFacingLeft(Figure figure, boolean isFacingLeft)
  {
    figure.setAttribute("IsFacingLeft", new Boolean(isFacingLeft));
  }

  public boolean isFacingLeft()
  {
    return isFacingLeft(this);
  }

  /**
   * A missing flag counts as false, so an unoriented figure faces right and down.
   */
  public static boolean isFacingLeft(Figure figure)
  {
    Boolean b = (Boolean) figure.getAttribute("IsFacingLeft");
    return (b != null) && b.booleanValue();
  }

  public boolean isFacingUp()
  {
    return isFacingUp(this);
  }

  public static boolean isFacingUp(Figure figure)
  {
    Boolean b = (Boolean) figure.getAttribute("IsFacingUp");
    return (b != null) && b.booleanValue();
  }

  private static int getX1(Figure figure)
  {
    int result = 0;

    Integer x1 = (Integer) figure.getAttribute("X1");
    if (x1 != null) {
      result = x1.intValue();
    }
    return result;
  }

  private int getY1()
  {
    return getY1(this);
  }

  private static int getY1(Figure figure)
  {
    int result = 0;

    Integer y1 = (Integer) figure.getAttribute("Y1");
    if (y1 != null) {
      result = y1.intValue();
    }
    return result;
  }

  private int getX2()
  {
    return getX2(this);
  }

  private static int getX2(Figure figure)
  {
    return getX1(figure) + getWidth(figure);
  }

  private int getY2()
  {
    return getY1() + getHeight();
  }

  private static int getY2(Figure figure)
  {
    return getY1(figure) + getHeight(figure);
  }

  public double getHypotenuse()
  {
    return getHypotenuse(this);
  }

  /**
   * Length of the diagonal from start to end; a 6 x 8 box gives 10.
   */
  public static double getHypotenuse(Figure figure)
  {
    return getStart(figure).distance(getEnd(figure));
  }

  public int getWidth()
  {
    return getWidth(this);
  }

  public static int getWidth(Figure figure)
  {
    int result = 0;

    Integer width = (Integer) figure.getAttribute("WIDTH");
    if (width != null) {
      result = width.intValue();
    }
    return result;
  }

  public int getHeight()
  {
    return getHeight(this);
  }

  public static int getHeight(Figure figure)
  {
    int result = 0;

    Integer height = (Integer) figure.getAttribute("HEIGHT");
    if (height != null) {
      result = height.intValue();
    }
    return result;
  }

  /**
   * Hook for subclasses; does nothing here.
   */
  public void cleanUp()
  {
  }

  /**
   * Runs the cleanUp hook when the garbage collector finalizes the figure.
   */
  protected void finalize()
  {
    cleanUp();
  }

  public Object readXML(float xml_version, Element elm)
  {
    return IReadWriteXMLHelper.readXML(this, xml_version, elm);
  }

  public XML writeXML()
  {
    return IReadWriteXMLHelper.writeXML(this);
  }

  /**
   * The inequality expands to (x - x1)(x - x2) <= 0, so it is true exactly when x lies between x1
   * and x2 inclusive, in either order. Example: x = 5, x1 = 3, x2 = 7 gives 4 + 4 <= 16, true; x =
   * 8 gives 25 + 1 <= 16, false.
   */
  public static boolean between(int x, int x1, int x2)
  {
    return ( (x - x1) * (x - x1) + (x - x2) * (x - x2)
            <= (x1 - x2) * (x1 - x2));
  }

  /**
   * Update this figure so that it spans from the start point to the end point with isFacingLeft
   * and isFacingUp set as necessary.
   */
  public Figure orient(Point start, Point end)
  {
    return orient(this, start, end);
  }

  /**
   * Orients figure and then returns it.
   */
  public static Figure orient(Figure figure, Point start, Point end)
  {
    // The flags record the drag direction, and the box takes the minimum corner and absolute
    // sizes. Example: start (10, 20), end (4, 5) sets both flags and gives the box (4, 5, 6, 15);
    // getStart then returns (4 + 6, 5 + 15) = (10, 20). If the box goes through basicDisplayBox,
    // sides under MIN_SIZE grow and equilateral figures become square, so the endpoints read back
    // then differ.
    if ( (figure != null) && (start != null) && (end != null)) {
      isFacingLeft(figure, start.x > end.x);
      isFacingUp(figure, start.y > end.y);
      int x1 = Math.min(start.x, end.x);
      int y1 = Math.min(start.y, end.y);
      int width = Math.abs(start.x - end.x);
      int height = Math.abs(start.y - end.y);
      figure.displayBox(new Rectangle(x1, y1, width, height));
    }
    else {
      // Any null argument returns null instead of the figure, so callers must check the result.
      Debug.println("null in orient");
      return null;
    }
    return figure;
  }

  public static Point getStart(Figure figure)
  {
    // The start is the corner the drag began at: the right edge when facing left and the bottom
    // edge when facing up; getEnd takes the opposite corner.
    int startX = getX1(figure);
    if (isFacingLeft(figure)) {
      startX = getX2(figure);
    }
    int startY = getY1(figure);
    if (isFacingUp(figure)) {
      startY = getY2(figure);
    }
    return new Point(startX, startY);
  }

  public static Point getEnd(Figure figure)
  {
    int endX = getX2(figure);
    if (isFacingLeft(figure))
    {
      endX = getX1(figure);
    }
    int endY = getY2(figure);
    if (isFacingUp(figure))
    {
      endY = getY1(figure);
    }

    return new Point(endX, endY);
  }

  public boolean isBottomRightQuadrant()
  {
    return !isFacingLeft() && !isFacingUp();
  }

  public boolean isBottomLeftQuadrant()
  {
    return isFacingLeft() && !isFacingUp();
  }

  public boolean isUpperLeftQuadrant()
  {
    return isFacingLeft() && isFacingUp();
  }

  public boolean isUpperRightQuadrant()
  {
    return !isFacingLeft() && isFacingUp();
  }

  public int getSignedWidth()
  {
    return getSignedWidth(this);
  }

  public int getSignedHeight()
  {
    return getSignedHeight(this);
  }

  public static int getSignedWidth(Figure figure)
  {
    // Negative when facing left, so start x plus the signed width equals end x; getSignedHeight
    // does the same for facing up.
    int dx = getWidth(figure);
    if (isFacingLeft(figure))
    {
      dx *= -1;
    }
    return dx;
  }

  public static int getSignedHeight(Figure figure)
  {
    int dy = getHeight(figure);
    if (isFacingUp(figure))
    {
      dy *= -1;
    }
    return dy;
  }

  /**
   * Screen coordinates with y growing downward, so dy <= 0 means above. A zero component passes
   * two of these tests, and callers pick one by the order they test them in.
   */
  public static boolean isBottomRight(double dx, double dy)
  {
    return dx >= 0 && dy >= 0;
  }

  public static boolean isTopRight(double dx, double dy)
  {
    return dx >= 0 && dy <= 0;
  }

  public static boolean isTopLeft(double dx, double dy)
  {
    return dx <= 0 && dy <= 0;
  }

  public static boolean isBottomLeft(double dx, double dy)
  {
    return dx <= 0 && dy >= 0;
  }

  /**
   * returns true if this figure has a non-zero value for the angle.
   */
  public boolean isRotated()
  {
    return getAngle() != 0;
  }

  /**
   * True when both coordinates lie within BORDER pixels, inclusive, of the unrotated bottom-right
   * model corner and the figure is resizable.
   */
  public boolean isInResizeCorner(int x, int y)
  {
    return (isResizable(this) &&
            between(x, getX2() - BORDER, getX2() + BORDER) &&
            between(y, getY2() - BORDER, getY2() + BORDER));
  }

  /**
   * Draws an arrow.
   *
   * @param g Graphics Context
   * @param x position
   * @param y position
   * @param theta angle of direction of arrow
   * @param length of arrow in pixels
   */
  public void drawArrow(Graphics g, int x, int y, double theta, int length)
  {
    // Nothing is drawn without a pen color.
    if (!isPenned())
    {
      return;
    }
    Color old = g.getColor();
    g.setColor(getPenColor());
    int xpoints[] = new int[3];
    int ypoints[] = new int[3];
    xpoints[0] = x;
    ypoints[0] = y;
    // The back corners sit at theta plus 225 and 135 degrees from the tip, 45 degrees either side
    // of the reverse direction, giving a right-angled head. y is subtracted, so theta runs
    // counter-clockwise on screen: theta = 0 points right, with back corners near (x - 0.71
    // length, y +/- 0.71 length).
    double theta1 = theta + 5 * Math.PI / 4;
    double theta2 = theta + 3 * Math.PI / 4;
    xpoints[1] = (int) Math.ceil(x + length * Math.cos(theta1));
    ypoints[1] = (int) Math.ceil(y - length * Math.sin(theta1));
    xpoints[2] = (int) Math.ceil(x + length * Math.cos(theta2));
    ypoints[2] = (int) Math.ceil(y - length * Math.sin(theta2));
    g.fillPolygon(xpoints, ypoints, 3);
    g.setColor(old);
  }

  /**
   * computes the angle, theta, when an object originating at the
   * center of the unit circle, rotates counter clockwise by theta and
   * touches the point given by the signed width and height.
   */
  public double computeThetaOnUnitCircle()
  {
    return computeThetaOnUnitCircle(getSignedWidth(this),
                                    getSignedHeight(this));
  }

  /**
   * Computes the angle of point p around the center point, as given by Math.atan2.
   *
   * @param p point in the space of the screen
   * @param center a center point in the same units as p.
   * @return the angle.
   */
  public static double angleFromCenter(Point p, Point center)
  {
    // Screen y grows downward, so positive angles run clockwise on screen; the result lies in -PI
    // to PI. Example: a point one pixel below the center gives PI / 2.
    int dx = p.x - center.x;
    int dy = p.y - center.y;
    return Math.atan2(dy, dx);
  }

  /**
   * Turns a screen vector into an angle from 0 to 2 PI, counter-clockwise from +x with y taken as
   * up. Only dy is normalised; dx matters only for its sign in the quadrant tests, and a
   * zero-length vector gives PI / 4. Example: (3, -4) lies top right, dy becomes -0.8 and the
   * result is asin(0.8), about 0.93; (3, 4) is bottom right and gives 2 PI - 0.93, about 5.36.
   */
  public static double computeThetaOnUnitCircle(double dx, double dy)
  {
    // unit circle translated to origin (0,0)
    double length = Math.sqrt(dx * dx + dy * dy);
    if (length == 0) {
      return Math.PI / 4;
    }
    dy /= length;
    if (isBottomRight(dx, dy))
    {
      // Equals 2 PI - asin(dy), in 3 PI / 2 to 2 PI; (0, 5) gives 3 PI / 2.
      return Math.PI / 2 - Math.asin(dy) + (1.5 * Math.PI);
    }
    else
    {
      if (isTopRight(dx, dy))
      {
        return Math.asin( -dy);
      }
      else
      {
        if (isTopLeft(dx, dy))
        {
          // Equals PI - asin(-dy), in PI / 2 to PI.
          return Math.PI / 2 - Math.asin( -dy) + Math.PI / 2;
        }
        else
        {
          // Bottom left, in PI to 3 PI / 2.
          return Math.asin(dy) + Math.PI;
        }
      }
    }
  }

  /**
   * Subclasses are expected to draw themselve without any rotations or
   * selection handles.
   */
  public abstract void doDraw(Graphics2D g2);

  /**
   * draw should not be overwritten.  doDraw should be.
   */
  public void draw(Graphics g)
  {
    // The cast needs a Graphics2D context. The transform is saved only when a rotation is applied
    // and restored after doDraw, so later figures draw unrotated; Graphics2D turns positive angles
    // from +x toward +y, clockwise on screen.
    Graphics2D g2 = (Graphics2D) g;
    Color saveColor = g2.getColor();
    AffineTransform saveXform = null;

    if (getAngle() != 0)
    {
      if (saveXform == null)
      {
        saveXform = g2.getTransform();
      }
      if (this.mRotateTransform == null)
      {
        mRotateTransform = new AffineTransform();
      }
      // Reset first because the same transform is kept between paints.
      mRotateTransform.setToIdentity();
      Point center = center();
      mRotateTransform.rotate(getAngle(), center.x, center.y);
      g2.transform(mRotateTransform);
    }
    doDraw(g2);

    if (saveXform != null)
    {
      g2.setTransform(saveXform);
    }

    g2.setColor(saveColor);
  }

  /**
   * Same steps as draw, but for the given figure, using its angle and center and a fresh
   * transform.
   */
  public void draw(AbstractShape figure, Graphics g)
  {
    Graphics2D g2 = (Graphics2D) g;
    Color saveColor = g2.getColor();
    AffineTransform saveXform = null;

    if (getAngle(figure) != 0)
    {
      if (saveXform == null)
      {
        saveXform = g2.getTransform();
      }
      AffineTransform rotateTransform = new AffineTransform();
      Point center = center(figure);
      rotateTransform.rotate(getAngle(figure), center.x, center.y);
      g2.transform(rotateTransform);
    }
    figure.doDraw(g2);

    if (saveXform != null)
    {
      g2.setTransform(saveXform);
    }

    g2.setColor(saveColor);
  }

  /**
   * default is false.
   */
  public boolean isGroupShape()
  {
    return false;
  }

  public void basicDisplayBox(Point origin, Point corner)
  {
    basicDisplayBox(this, origin, corner);
  }

  public static void basicDisplayBox(Figure figure, Rectangle r)
  {
    // Turns the rectangle into its origin and far corner.
    basicDisplayBox(figure, r.getLocation(), new Point(r.x + r.width, r.y + r.height));
  }

  /**
   * Sets the model box from origin and corner, keeping each side at least
   * MIN_SIZE.  Equilateral figures get equal sides.
   */
  public static void basicDisplayBox(Figure figure, Point origin, Point corner)
  {
    // X1 and Y1 come from origin as given while sizes are absolute differences, so a corner left
    // of or above origin still yields a box extending right and down from origin. Example: origin
    // (0, 0), corner (10, 2) gives 10 x 4, and an equilateral figure, the default when
    // IsEquilateral is absent, becomes 4 x 4.
    setX1(figure, origin.x);
    setY1(figure, origin.y);
    int width = Math.max(MIN_SIZE, Math.abs(origin.x - corner.x));
    int height = Math.max(MIN_SIZE, Math.abs(origin.y - corner.y));
    if (isEquilateral(figure)) {
      height = Math.min(width, height);
      width = height;
    }
    setWidth(figure, width);
    setHeight(figure, height);
  }

  /**
   * Moves the model box origin by dx, dy.
   */
  protected void basicMoveBy(int dx, int dy)
  {
    // A zero move returns before any attribute is written.
    if ( (dx == 0) && (dy == 0)) {
      return;
    }
    basicMoveBy(this, dx, dy);
  }

  public static void basicMoveBy(Figure figure, int dx, int dy)
  {
    setX1(figure, getX1(figure) + dx);
    setY1(figure, getY1(figure) + dy);
  }

  public Connector connectorAt(int x, int y)
  {
    // Distance is measured to the top-left of each connector's display box and truncated to int;
    // ties keep the earlier connector, and an empty list, or distances all 999999 or more, gives
    // null.
    Connector result = null;
    int minDistance = 999999;
    for (int i = 0; i < mConnectors.size(); i++) {
      Connector current = (Connector) mConnectors.get(i);
      int currentDist = (int)
          current.displayBox().getLocation().distance(x, y);
      if (currentDist < minDistance) {
        minDistance = currentDist;
        result = current;
      }
    }
    return result;
  }

  protected void addConnector(Connector connector)
  {
    this.mConnectors.add(connector);
  }

  public Vector handles()
  {
    return handles(this);
  }

  /**
   * A bounds handle, plus resize and angle handles where the figure allows them.
   */
  public static Vector handles(Figure figure)
  {
    Vector handles = new Vector();
    handles.add(new BoundsHandle(figure));
    if (isResizable(figure)) {
      handles.add(new ResizeHandle(figure));
    }
    if (isRotatable(figure)) {
      handles.addElement(new AngleHandle(figure));
    }
    return handles;
  }

  /**
   * The model box, or for an angled non-equilateral figure a square around
   * the center that covers the box at any rotation.
   */
  public Rectangle displayBox()
  {
    Rectangle r = modelBox(this);
    // The distance from the far box corner to the centre, rounded up, is at least half the
    // diagonal, so a square of that half-side holds the box at any angle. Example: a 6 x 8 box
    // gives halfSide 5 and a 10 x 10 square. Equilateral figures keep the plain model box.
    if (isAngled(this) && !isEquilateral(this)) {
      Point center = center();
      int halfSide = (int) Math.ceil(new Point(r.x + r.width, r.y + r.height).distance(center));
      r =
          new Rectangle(center.x - halfSide,
                        center.y - halfSide,
                        2 * halfSide,
                        2 * halfSide);
    }
    return r;
  }

  public static Rectangle displayBox(Rectangle untransformedRect, AffineTransform transform)
  {
    // Bounds of the rectangle after the transform, widened to whole pixels by getBounds.
    GeneralPath path = new GeneralPath(untransformedRect);
    return path.createTransformedShape(transform).getBounds();
  }

  public static Rectangle modelBox(Figure figure)
  {
    return new Rectangle(
        getX1(figure),
        getY1(figure),
        getWidth(figure),
        getHeight(figure));
  }

  /**
   * Absolute, not incremental: the angle the drag sweeps about the figure center, current minus
   * origin, is added to the angle at drag start, so repeated calls in one drag do not accumulate.
   * Example: center (0, 0), origin (10, 0), current (0, 10) sets originalAngle + PI / 2.
   */
  public static void setAngle(Figure figure, double originalAngle, Point origin, Point current)
  {
    if (!isRotatable(figure)) {
      return;
    }
    Point center = figure.center();
    double theta = angleFromCenter(current, center);
    double orig = angleFromCenter(origin, center);
    double angle = theta - orig;
    AbstractShape.setAngle(figure, angle + originalAngle);
  }

  /**
   * Rotates by the figure's angle in the same direction as draw, rounding to pixels; with a zero
   * angle the same Point object comes back. Example: center (0, 0), point (10, 0), angle PI / 2
   * gives (0, 10).
   */
  public static Point rotate(Figure figure, Point origPoint, Point center)
  {
    double angle = getAngle(figure);
    if (angle == 0) {
      return origPoint;
    }

    double hypot = origPoint.distance(center.x, center.y);
    double origAngle = angleFromCenter(origPoint, center);

    Point result = new Point();
    result.x = center.x + (int) Math.round(hypot * Math.cos(origAngle + angle));
    result.y = center.y + (int) Math.round(hypot * Math.sin(origAngle + angle));
    return result;
  }

  public static Rectangle rotate(Figure figure, Rectangle r, Point center)
  {
    int[] xpoints = new int[4];
    int[] ypoints = new int[4];
    Point point = r.getLocation();

    // Corners go NW, NE, SE, SW by moving one Point, and each result is copied out at once because
    // with a zero angle rotate returns that same Point, which the next translate changes.
    // getLocation gives a new Point, so r is untouched.
    Point nw = AbstractShape.rotate(figure, point, center);
    xpoints[0] = nw.x;
    ypoints[0] = nw.y;

    point.translate(r.width, 0);
    Point ne = AbstractShape.rotate(figure, point, center);
    xpoints[1] = ne.x;
    ypoints[1] = ne.y;

    point.translate(0, r.height);
    Point se = AbstractShape.rotate(figure, point, center);
    xpoints[2] = se.x;
    ypoints[2] = se.y;

    point.translate( -r.width, 0);
    Point sw = AbstractShape.rotate(figure, point, center);
    xpoints[3] = sw.x;
    ypoints[3] = sw.y;

    Polygon poly = new Polygon(xpoints, ypoints, 4);
    return PolygonFigure.bounds(poly);
  }

  /**
   * A missing attribute means equilateral, so shapes are square unless a subclass stores false, as
   * ArcFigure does.
   */
  public static boolean isEquilateral(Figure figure)
  {
    Boolean isEqui = (Boolean) figure.getAttribute("IsEquilateral");
    return (isEqui == null)||isEqui.booleanValue();
  }

  public static Point getLocation(Figure figure)
  {
    return new Point(getX1(figure), getY1(figure));
  }

  /**
   * Integer halving: a 5-wide box at x 0 centers at 2.
   */
  public static Point center(Figure figure)
  {
    Rectangle r = modelBox(figure);
    return new Point(r.x + r.width / 2, r.y + r.height / 2);
  }

  public Point center()
  {
    return center(this);
  }

  /**
   * textExtent is a utility to be called by subclasses to draw text.  It uses
   * the toolkit to determine the dimensions of the string in the given font.
   */
  public static Dimension textExtent(Font font, String text)
  {
    // The height is the font's full line height, not only the glyph height.
    FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);
    return new Dimension(metrics.stringWidth(text), metrics.getHeight());
  }

  public static boolean isAngled(Figure figure)
  {
    return getAngle(figure) != 0;
  }

  public static int getId(Figure figure)
  {
    int id = 0;
    // 0 when no ID is stored.
    Integer id_integer = (Integer) figure.getAttribute("ID");
    if (id_integer != null)
    {
      id = id_integer.intValue();
    }
    return id;
  }

  public static void center(Figure figure, Point2D center)
  {
    // Moves only the origin so the current box centers on the point; the cast truncates toward
    // zero. Example: width 5 and center x 10 give X1 = 7.
    double wHalf = getWidth(figure) / 2d;
    double hHalf = getHeight(figure) / 2d;

    setX1(figure, (int) (center.getX() - wHalf));
    setY1(figure, (int) (center.getY() - hHalf));
  }

  /**
   * True if the figure is a ConnectionFigure.
   */
  public static boolean isConnector(Figure figure)
  {
    return figure instanceof ConnectionFigure;
  }

}
