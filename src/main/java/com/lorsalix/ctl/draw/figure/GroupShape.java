package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.figures.GroupFigure;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.util.Geom;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.CDrawing;
import com.lorsalix.ctl.draw.command.DuplicateFiguresCommand;
import com.lorsalix.ctl.draw.handle.AngleHandle;
import com.lorsalix.ctl.draw.handle.BoundsHandle;
import com.lorsalix.ctl.draw.handle.ResizeHandle;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * A group whose "distributed" attributes are pushed to every member while all other attributes
 * live on a private proxy figure, and whose own scale and rotation are applied as a transform when
 * drawn rather than by changing the members.
 */
public class GroupShape
  extends GroupFigure
  implements IReadWriteXML
  {
    public static final double MIN_SCALING_RATIO = 0.0001;
    public static final double ONE_TO_ONE_SCALING = 1.0;
    /**
     * Only key membership matters here; the mapped value is never read.
     */
    private static Hashtable sDistributedPropertyNames;

    static {
      sDistributedPropertyNames = new Hashtable();
      Object distributedFlag = new Object(); // arbitrary
      sDistributedPropertyNames.put("FillColor", distributedFlag);
      sDistributedPropertyNames.put("TextColor", distributedFlag);
      sDistributedPropertyNames.put("FrameColor", distributedFlag);
      sDistributedPropertyNames.put("FontSize", distributedFlag);
      sDistributedPropertyNames.put("FontStyle", distributedFlag);
      sDistributedPropertyNames.put("FontName", distributedFlag);
      }
    private SquareFigure mAttributeProxy = new SquareFigure(); // mixed props
    double mX_Scale = ONE_TO_ONE_SCALING; // horizontal scaling factor
    double mY_Scale = ONE_TO_ONE_SCALING; // vertical scaling factor
    private transient AffineTransform mTransform; // xform shape rep

    public GroupShape(Vector v)
      {
      super();
      // Both calls go through setAttribute below and so land on the attribute proxy, since neither
      // name is distributed.
      setAttribute("TypeCode", "group");
      setAttribute("IsEquilateral", new Boolean(false));
  
      Rectangle displayRect;
      if (v != null && v.size() > 0)
        {
        addAll(v);
        displayRect = super.displayBox();
        }
      else
        displayRect = new Rectangle(0, 0, 0, 0);
      // An empty or null vector leaves the model box at 0,0,0,0.
      AbstractShape.basicDisplayBox(this, displayRect);
      }

    public GroupShape()
      {
      this(null);
      }

    /**
     * @see Figure#displayBox()
     */
    public Rectangle displayBox()
      {
      Rectangle result;
      // With no scale or angle, the stored model box is the box, so no transform is built.
      if (isTransformed())
        {
        result = AbstractShape.displayBox(super.displayBox(), getTransform());
        }
      else
        result = AbstractShape.modelBox(this);
      return result;
      }

    /**
     * Builds the scaling and rotation transform of this group.
     */
    public AffineTransform getTransform()
      {
      // One cached transform is reused and rebuilt on every call, so callers must not keep the
      // returned object across changes.
      if (mTransform == null) mTransform = new AffineTransform();
      mTransform.setToIdentity(); // ensure initial state

      Rectangle r = super.displayBox();
      if (isScaling())
        {
        // Scaling about the box's top-left corner keeps that corner fixed; e.g. scale 2.0 on a box
        // at (10,10) sized 50x30 yields (10,10) sized 100x60.
        mTransform.translate(r.x, r.y);
        mTransform.scale(mX_Scale, mY_Scale);
        mTransform.translate(-r.x, -r.y);
        }
      // Rotation uses the unscaled box center, after the scale is concatenated.
      if (AbstractShape.isAngled(this))
        {
        Point center = Geom.center(r);
        double angle = AbstractShape.getAngle(this);
        // rotate about the display box center
        mTransform.rotate(angle, center.x, center.y);
        }
      return mTransform;
      }

    private boolean isTransformed()
      {
      return (isScaling() || AbstractShape.isAngled(this));
      }

    /**
     * @see Figure#add()
     */
    public Figure add(Figure figure)
      {
      Figure result = super.add(figure);
      // reset transforms
      mY_Scale = ONE_TO_ONE_SCALING;
      mX_Scale = ONE_TO_ONE_SCALING;
      // update the decoration's display box
      Rectangle r = super.displayBox();
      AbstractShape.basicDisplayBox(this, r);
      return result;
      }

    /**
     * @see Figure#remove()
     */
    public Figure remove(Figure figure)
      {
      Figure result = super.remove(figure); // perform this before test below
      // With no members left, super.displayBox() would have nothing to bound, so the old model box
      // is kept.
      if (figureCount() > 0)
        {
        Rectangle r = super.displayBox();
        AbstractShape.basicDisplayBox(this, r);
        }
      return result;
      }

    /**
     * @see GroupFigure#removeAll()
     */
    public void removeAll()
      {
      super.removeAll();
      if (figureCount() > 0)
        {
        Rectangle r = super.displayBox();
        AbstractShape.basicDisplayBox(this, r);
        }
      }

    /**
     * @see GroupFigure#removeAll(Vector)
     */
    public void removeAll(Vector vector)
      {
      super.removeAll(vector);
      if (figureCount() > 0)
        {
        Rectangle r = super.displayBox();
        AbstractShape.basicDisplayBox(this, r);
        }
      }

    /**
     * @see Figure#handles()
     */
    public Vector handles()
      {
      Vector handles = new Vector();
      handles.add(new BoundsHandle(this));
      handles.add(new ResizeHandle(this));
      handles.addElement(new AngleHandle(this));
      return handles;
      }

    /**
     * @see Figure#basicDisplayBox()
     */
    public void basicDisplayBox(Point origin, Point corner)
      {
      // A change in size only, not position, counts as a resize; a plain move leaves the scale
      // untouched.
      Rectangle oldRect = AbstractShape.modelBox(this);
      int newWid = corner.x - origin.x;
      int newHeight = corner.y - origin.y;
      boolean isResizing = ((oldRect.width != newWid)
        || (oldRect.height != newHeight));

      if (isResizing && figureCount() > 0)
        {
        Rectangle contained = super.displayBox();
        // keep the scale above a minimum ratio
        mX_Scale = Math.max(MIN_SCALING_RATIO, (double) newWid
          / contained.width);
        mY_Scale = Math.max(MIN_SCALING_RATIO, (double) newHeight
          / contained.height);
        }
      AbstractShape.basicDisplayBox(this, origin, corner);
      }

    /**
     * @see Figure#basicMoveBy()
     */
    public void basicMoveBy(int dx, int dy)
      {
      super.basicMoveBy(dx, dy);
      // Members and the model box are both moved so they stay aligned.
      AbstractShape.basicMoveBy(this, dx, dy);
      }

    /**
     * @see Figure#draw()
     */
    public void draw(Graphics g)
      {
      Graphics2D g2 = (Graphics2D) g;
      Color saveColor = g2.getColor();
      AffineTransform saveXform = null;      
      if (isTransformed())
        {
        // scale and rotate both
        saveXform = g2.getTransform();
        AffineTransform trans = getTransform();
        g2.transform(trans);
        }

      super.draw(g2);

      if (saveXform != null)
        g2.setTransform(saveXform);
      g2.setColor(saveColor);
      }

    /** writeXML
     * Write the data to XML. *
     * @return an <code>XML</code> value
     */
    public XML writeXML()
      {
      XML object=new XML("GROUP");
      object.addXMLAttribute("ANGLE",String.valueOf(AbstractShape.getAngle(this)));
      //wrote id attribute
      int id=AbstractShape.getId(this);
      // An id of zero is taken as unset and not written.
      if(id!=0) //only non-zero shape ids are supported.
        object.addXMLAttribute("ID",String.valueOf(id));
      //wrote the kind of shape
      String kind=AbstractShape.getShapeKind(this);
      if (kind == null)
        {
        throw new Error("cannot determine typecode for shape");
        }
      object.addXMLAttribute("KIND", kind);
      
      // write transform attrs *if* they're not at defaults
      if (mX_Scale != ONE_TO_ONE_SCALING)
        object.addXMLAttribute("xscale", String.valueOf(mX_Scale));
      if (mY_Scale != ONE_TO_ONE_SCALING)
        object.addXMLAttribute("yscale", String.valueOf(mY_Scale));

      //wrote decomposed figure elements
      FigureEnumeration figEnum = decompose();
      while (figEnum.hasMoreElements())
        {
        Figure figure = figEnum.nextFigure();
        if (figure instanceof IReadWriteXML)
          {
          IReadWriteXML writer = (IReadWriteXML) figure;
          object.addElement(writer.writeXML());
          }
        else
          {
          Debug.println("cannot write XML for figure: " + figure);
          }
        }
      return object;
      } /* writeXML */

    /** readXML
     * Read the element to XML. *
     * @param xml_version a <code>float</code> describing the version of the XML
     * @param elm a <code>Node</code> to read from
     * @return an <code>Object</code> value
     */
    public Object readXML(float xml_version,Element elm)
      {
      Vector v = new Vector();
      //read decomposed elements
      List list = elm.selectNodes("./SHAPE"); //read shape elements
      Iterator iter = list.iterator();
      while(iter.hasNext())
        {
        Element child = (Element) iter.next();
        Figure shape=null;
        String kind=child.attributeValue("KIND");
        // A kind the factory cannot make is logged and skipped if it yields null.
        shape = FigureFactory.createShape(kind);
        if (shape instanceof IReadWriteXML)
          {
          IReadWriteXML reader = (IReadWriteXML) shape;
          shape = (Figure) reader.readXML(xml_version, child);
          }
        else
          {
          Debug.println("cannot read XML for figure: " + shape);
          }
        if(shape!=null)
          v.addElement(shape);
        } // while shapes

      list = elm.selectNodes("./GROUP"); //read decomposed elements of group
      iter = list.iterator();
      while (iter.hasNext())
        {
        Element child = (Element) iter.next();
        // Nested groups are read recursively; the receiver itself is not changed, a fresh group is
        // returned.
        Figure shape = (Figure) readXML(xml_version, child);
        if (shape != null)
          v.addElement(shape);
        } // while groups

      GroupShape group=new GroupShape(v);
      //read angle
      try {
        AbstractShape.addAngle(group, Double.valueOf(
          elm.attributeValue("ANGLE")).doubleValue());
      }
      catch (Exception e) {
        // An angle missing or malformed in version 1.0 files is expected and silently ignored.
        if (xml_version > FigureFactory.VERSION_1)
          {
          Debug.println("Couldn't set angle from XML.");
          }
        }

      // get transforms (may be absent if at defaults)
      String xscale = elm.attributeValue("xscale");
      if (xscale != null && xscale.length() > 0)
        {
        try {
          // Scales are set after construction because the constructor's add() calls reset them to
          // 1.0.
          group.mX_Scale = Double.parseDouble(xscale);
        }
        catch (Exception e) {
          Debug.println("cannot set x-scale from XML.");
          }
        }

      String yscale = elm.attributeValue("yscale");
      if (yscale != null && yscale.length() > 0)
        {
        try {
          group.mY_Scale = Double.parseDouble(yscale);
        }
        catch (Exception e) {
          Debug.println("cannot set y-scale from XML.");
          }
        }

      return group;
      } /* readXML */

    /*
     * Distinguishes between "mixed" and "distributed" properties.
     * Distributed properties (e.g. the fill color) are applied to each
     * element of the group in turn; all other ("mixed") properties are
     * stored on our proxy figure.
     */
    public void setAttribute(String name, Object value)
      {
      // Distributed names go to GroupFigure, which applies them to each member; everything else
      // goes to the proxy only.
      if (sDistributedPropertyNames.get(name) != null)
        {
        // set distributed properties
        super.setAttribute(name, value); // goes to GroupFigure.setAttribute()
        }
      else
        {
        // set "mixed" properties on the proxy
        mAttributeProxy.setAttribute(name, value);
        }
      }

    /**
     * Gives every figure in this group (and in nested groups) a new id.
     */
    public void resetInternalIds(CDrawing drawing)
      {
      FigureEnumeration figEnum = figures();
      while (figEnum.hasMoreElements())
        {
        Figure figure = figEnum.nextFigure();
        // Ids come from the drawing's counter in enumeration order, depth first through nested
        // groups.
        figure.setAttribute("ID", new Integer(drawing.getNextID()));

        if (figure instanceof GroupShape)
          ((GroupShape) figure).resetInternalIds(drawing);
        }
      }

    /**
     * Attributes are read from the proxy figure.
     */
    public Object getAttribute(String name)
      {
      // Only the proxy is consulted, so distributed properties set through setAttribute are not
      // read back here.
      return mAttributeProxy.getAttribute(name);
      }

    /**
     * Make a clone of the group.
     */
    public Object clone()
      {
      // Cloning copies the members; bonds between them are then rebuilt to point at the copies.
      GroupFigure clonedgroup = (GroupFigure)super.clone();
      reconnectBonds(this, clonedgroup);
      return clonedgroup;
      }

    /** 
     * Reconnect any bonds in the cloned group.  Any bonds in the old
     * group must have their duplicates connected as well in the duplicate.
     **/
    private void reconnectBonds(GroupFigure oldgroup, GroupFigure clonedgroup)
      {
      ShapeVector oldvec=new ShapeVector(oldgroup.figureCount());
      ShapeVector clonedvec=new ShapeVector(clonedgroup.figureCount());
      //Create vector of old figures
      FigureEnumeration figEnum = oldgroup.figures();
      while (figEnum.hasMoreElements())
        oldvec.add(figEnum.nextFigure());
      //Create vector of cloned figures & bond any of sub-shapes
      int i=0;
      FigureEnumeration clonedFigEnum = clonedgroup.figures();
      while (clonedFigEnum.hasMoreElements())
        {
        Figure f = clonedFigEnum.nextFigure();
        Figure nakedclone = DuplicateFiguresCommand.stripDecorationPermanently(f);
        clonedvec.add( nakedclone );
        if(nakedclone instanceof GroupShape) //bond any sub-sub-shapes
          {
          // The original is looked at behind its decoration so its nested group can be walked in
          // step with the clone.
          Figure oldsubgroup = DuplicateFiguresCommand.peekBehindDecoration( (Figure) oldvec.get(i) );
          reconnectBonds((GroupFigure) oldsubgroup, (GroupFigure) nakedclone);
          }
        i++;
        }

      //Connect bonds between sub-shapes using vector representations
      DuplicateFiguresCommand.connectBonds(oldvec, clonedvec);
      return;
      }

    /**
     * Return list of figures that compose this group.
     */
    public ArrayList figureList()
      {
      ArrayList list = new ArrayList(figureCount());
      FigureEnumeration figEnum = figures();
      while (figEnum.hasMoreElements())
        {
        list.add(figEnum.nextFigure());
        }
      return list;
      }

    public boolean isScaling()
      {
      return (mX_Scale != ONE_TO_ONE_SCALING) //
        || (mY_Scale != ONE_TO_ONE_SCALING);
      }

    public double getXscale()
      {
      return mX_Scale;
      }

    public double getYscale()
      {
      return mY_Scale;
      }
  }
