/*
 * Maps shape-name keys to prototype figures built once when the class loads, and hands out clones
 * of them. It also holds the attribute-name constants that figures use to store type code, side
 * count, colours, size, facing and angle. A shared dashed stroke and two version numbers are
 * defined here too. The keys "fillcircle" and "fillsquare" reuse the circle and square prototypes
 * and differ only by the black fill that createShape sets on the clone.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.figures.LineConnection;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.tool.ToolFactory;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Hashtable;

/**
  *  This class is simply a factory for each type of figure.  Each
  *  specialty is decked out with the desired figures and
  *  then returned clones of these objects.
  **/
public class FigureFactory {
   /**
    * The constructor is private because every member is static.
    */
   private FigureFactory () { }

   protected static final String EDIT_HINT = "(Double-click to edit)";
   public static final String FILL_COLOR_ATTR_NAME = "FillColor";
   public static final String TEXT_COLOR_ATTR_NAME = "TextColor";
   public static final String PEN_COLOR_ATTR_NAME = "FrameColor";
   public static final String NUM_SIDES_ATTR_NAME = "NumSides";
   public static final String X1_ATTR_NAME = "X1";
   public static final String Y1_ATTR_NAME = "Y1";
   public static final String WIDTH_ATTR_NAME = "WIDTH";
   public static final String HEIGHT_ATTR_NAME = "HEIGHT";
   public static final String CAN_ROTATE_ATTR_NAME = "CanRotate";
   public static final String CAN_RESIZE_ATTR_NAME = "CanResize";
   public static final String IS_FACING_LEFT_ATTR_NAME = "IsFacingLeft";
   public static final String IS_FACING_UP_ATTR_NAME = "IsFacingUp";
   public static final String ANGLE_ATTR_NAME = "AngleRadiansFromVert";
   public static final String TYPE_CODE_ATTR_NAME = "TypeCode";
   public static final String FONT_SIZE_ATTR_NAME = "FontSize";
   public static final String FONT_STYLE_ATTR_NAME = "FontStyle";
   public static final String FONT_NAME_ATTR_NAME = "FontName";
   public static final String IS_EQUILATERAL_ATTR_NAME = "IsEquilateral";
   public static final String ID_ATTR_NAME = "ID";
   public static final String ARC_NAME = "ARC_NAME";

   protected static Color SELECT_COLOR = Color.black;
   protected static int BORDER = 3;

   public static final float VERSION_1 = 1.0F;
   public static final float VERSION_2 = 2.0F;


   /**
    * A single-element dash array alternates 10 units drawn with 10 units skipped.
    */
   private static final float[] dash1 = { 10f };
   /**
    * The stroke is one unit wide, with butt caps, miter joins, a miter limit of 10 and a dash
    * phase of 0.
    */
   public final static BasicStroke DASHED_STROKE = new BasicStroke(1.0f,  BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);


   /**
    * Prototypes keyed by name. createShape returns clones and never the stored objects.
    */
   private static Hashtable mAllShapes;

   static {
      // The initial capacity is the length of ToolFactory.ALLSHAPES, and the table grows if more
      // entries are put.
      mAllShapes = new Hashtable(ToolFactory.ALLSHAPES.length);
      mAllShapes.put("arc", new ArcFigure());
      mAllShapes.put("arrowarc", new ArrowArcShape());
      mAllShapes.put("arrowline", new ArrowLineShape());
      mAllShapes.put("ballmolecule", new BallMoleculeFigure());
      mAllShapes.put("benzene", new BenzeneFigure());
      mAllShapes.put("benzene2", new Benzene2Figure());
      mAllShapes.put("boldline", new BoldLineShape());
      mAllShapes.put("circle", new CircleFigure());
      mAllShapes.put("dashline", new DashedLineShape());
      mAllShapes.put("dashwedge", new DashWedgeShape());
      mAllShapes.put("formula", new FormulaShape());
      mAllShapes.put("group", new GroupShape());
      mAllShapes.put("hashline", new HashLineShape());
      // These three keys share LineShape and differ only in the constructor argument.
      mAllShapes.put("line", new LineShape(1));
      mAllShapes.put("doubleline", new LineShape(2));
      mAllShapes.put("tripleline", new LineShape(3));
      mAllShapes.put("lonepair", new LonePairFigure());
      mAllShapes.put("triangle", new TriangleShape());
      mAllShapes.put("pentagon", new Pentagon());
      mAllShapes.put("hexagon", new Hexagon());
      mAllShapes.put("septagon", new Septagon());
      mAllShapes.put("octagon", new Octagon());
      mAllShapes.put("diamond", new DiamondShape());
      mAllShapes.put("square", new SquareFigure());
      mAllShapes.put("text", new TextShape());
      mAllShapes.put("wedge", new WedgeShape());
      mAllShapes.put("formalminus", new FormalChargeMinusFigure());
      mAllShapes.put("formalplus", new FormalChargePlusFigure());
      // The filled variants store plain circle and square prototypes, and createShape sets the
      // fill on the clone.
      mAllShapes.put("fillcircle", new CircleFigure());
      mAllShapes.put("fillsquare", new SquareFigure());
      mAllShapes.put("connection", new LineConnection());
      mAllShapes.put("curve", new CurvedShape());
      mAllShapes.put("sine", new SineShape());
   }
   /**
    * @param key the name of the figure
    * @return a clone of the shape indicated by the name specified
    **/
   public static Figure createShape(String key) {
      Figure shape = null;

      // Hashtable.get throws NullPointerException for a null key. The exception is logged, and the
      // still-null shape then takes the not-found path below.
      try {
         shape = (Figure)mAllShapes.get(key);
      } catch (Exception e) {
         Debug.println("exception: " +e);
      }

      // An unknown or null key logs a message and returns null, so callers must check the result.
      if(shape == null) {
         Debug.println("cannot find shape for key: " + key);
         return null;
      }
      // The caller receives a clone, never the prototype held in the table.
      Figure newshape = (Figure)shape.clone();
      // createShape("fillcircle") returns a CircleFigure clone with a black fill, while "circle"
      // keeps the prototype's fill.
      if ("fillcircle".equals(key) || "fillsquare".equals(key)) {
         AbstractShape.setFillColor(newshape, Color.black);
      }
      return newshape;
   }
}
