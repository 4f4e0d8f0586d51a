package com.lorsalix.ctl.draw;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.samples.javadraw.BouncingDrawing;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.CAnimationDecorator;
import com.lorsalix.ctl.draw.figure.GroupShape;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.xml.CanvasXMLReader;
import com.lorsalix.ctl.draw.xml.CanvasXMLWriter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class CDrawing extends BouncingDrawing {
  public static final int EXTENT_MARGIN = 10;
  
  private AffineTransform   mTransform;
  private Dimension mBounceDim = new Dimension(250, 300);
  /**
   * Unique id for application of ids.  Starts at 0; uses pre-increment for increments.
   */
  protected int mId = 0;
  
  /**
   * Allows changing the Z-order of a figure.
   * Assumes that if we're sent a figure that is in our figure
   * vector, that fFigures is not null.
   */
  public synchronized void changeZOrder(Figure figure, int newZ) {
    // Figures not in this drawing are ignored entirely, with no notification.
    if(fFigures.contains(figure)) {
      // newZ is a position in the vector after the figure is removed; index 0 is drawn first, so
      // it ends up at the back.
      if(newZ >= 0 && newZ < fFigures.size()) {
        fFigures.removeElement(figure);
        fFigures.insertElementAt(figure,newZ);
      } else {
        System.out.println("Index out of range of figure array: " + newZ);
      }
      // Called even when newZ is rejected, so listeners get a change notice in both cases.
      figure.changed();
    }
  }
  
  public int lastIndexOf(Figure fig) {
    return fFigures.lastIndexOf(fig);
  }
  
  public Figure lastFigure() {
    return (Figure)fFigures.lastElement();
  }
  
  public Figure firstFigure() {
    return (Figure)fFigures.firstElement();
  }

  public Vector figureVec(){
    return ( fFigures );  //used to fork our figures
  }
  
  public void setTransform(AffineTransform transform) {
    mTransform = transform;
  }
 
  public AffineTransform getTransform() {
    return mTransform;
  }
  
  public void draw(Graphics g) {
    Graphics2D g2 = null;
    AffineTransform saveXform = null;
    // The saved transform is restored after drawing so that the transform does not build up on the
    // shared Graphics across repaints.
    if(mTransform != null) {
      g2 = (Graphics2D)g;
      saveXform = g2.getTransform();
      g2.transform(mTransform);
    }
    super.draw(g);
    if(saveXform != null) {
      g2.setTransform(saveXform);
    }
  }
  
  /**
   * Given an XML string specifying a drawing, read it in replacing our figure array.
   * An empty or null string will not change our figure array.
   * @param xml XML-encoded string fully describing a drawing
   * @throws DocumentException if there's some problem in the XML parsing
   */
  public void setFiguresFromXML(String xml) throws DocumentException {
    if((xml == null) || (xml.length() == 0)) {
      return;
    } else {
      Debug.println("Loading XML encoding.",Debug.VERBOSE);

      SAXReader xmlReader = new SAXReader();
      // never fetch external entities or DTDs while parsing
      xmlReader.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });
      // An unparseable string throws before removeAll, so the current figures survive a failed
      // load.
      Document doc = xmlReader.read(new StringReader(xml));
      ShapeVector shapes = CanvasXMLReader.readXML(doc.getRootElement());
      removeAll();
      addAll(shapes);
    }
  }
  
  /**
   * Asks the canvas for an XML-encoded string describing it.
   */
  public String getFiguresAsXML() {
    return CanvasXMLWriter.writeXML(figures()).toString();
  }
 
  public synchronized Figure add(Figure figure) {
    Figure original = figure;
    
    // Every stored figure is wrapped in CAnimationDecorator; animationStep casts every element to
    // that type and depends on this.
    if(!(figure instanceof CAnimationDecorator)) {
      figure = new CAnimationDecorator(figure);
    }
    
    // The ID is put on the wrapper, while resetInternalIds is run on the unwrapped group.
    figure.setAttribute("ID", new Integer(getNextID()));
    
    if (original instanceof GroupShape){
      ((GroupShape)original).resetInternalIds(this);
    }
    
    // Invalidated both before and after insertion so that the old area and the new area are both
    // repainted.
    figure.invalidate();
    figure = super.add(figure);
    figure.invalidate();
    return figure;
  }

  public synchronized void replace(Figure figure, Figure replacement) {
    // Keeps the same wrapping rule as add, so that replacements also survive the cast in
    // animationStep.
    if(!(replacement instanceof CAnimationDecorator)) {
      replacement = new CAnimationDecorator(replacement);
    }
    super.replace(figure,replacement);
  }
  
  /**
   * Sets the size of the rectangle (anchored at its upper left corner)
   * which defines the bounds of the animation when executing the
   * animationStep() method.
   * @param dim bouncing bounds
   */
  public void setBounceBounds(Dimension dim) {
    // A zero width or height is ignored and the earlier bounds stay in use.
    if( (dim.getHeight() == 0) || (dim.getWidth() == 0) ) return;
    mBounceDim = dim;
  }
  

  //--- Animation Related Methods --------------------------------
  public void animationStep() {
    Enumeration allFigs = figures();
    CAnimationDecorator fig;
    Area union_area = new Area(); //all figure regions merged together
    while(allFigs.hasMoreElements()) {
      fig = (CAnimationDecorator)allFigs.nextElement();
      fig.setBounceBounds(mBounceDim);
      Rectangle r = fig.displayBox();
      // Only figures earlier in the list are checked against this one, so the first figure never
      // collides. A new random velocity is set only when a collision starts, so two overlapping
      // figures are not re-randomized on every step.
      if (union_area.intersects(r)) {

        if (!fig.isInCollision()) {
          //The area already covered by another figure intersects with this new one, so
          //  collision has occurred, set a new initial velocity and update collision status
          fig.setRandomInitialVelocity();
          fig.isInCollision(true);
        }
      }
      else fig.isInCollision(false);

      union_area.add(new Area(r));
      fig.animationStep();
    }
  }
  

  //--- Id Related Methods --------------------------------
  
  /**
   * Accessor for incrementing our extant id.
   * Counting begins at 1.  Implicitly updates our id.
   * @return next id to be used as unique
   */
  public int getNextID() {
    // The pre-increment means the first ID is 1. IDs are never reused after removals, and the
    // counter wraps after Integer.MAX_VALUE.
    return (++mId);
  }

  public Dimension getDrawingExtent() {
    Dimension d = new Dimension();
    
    // Starting at 0 means an empty drawing, or one with only negative coordinates, gives 10x10.
    // For example, a farthest corner at (200,150) gives 210x160.
    double maxX = 0.0f, maxY = 0.0f;
    Figure f;
    for (FigureEnumeration fe = figures(); fe.hasMoreElements();) {
      f = fe.nextFigure();
      Rectangle r = f.displayBox();
      maxX = Math.max(maxX, r.getMaxX());
      maxY = Math.max(maxY, r.getMaxY());
    }
    d.setSize( (int) maxX + EXTENT_MARGIN, (int) maxY + EXTENT_MARGIN);
    return d;
  }
  
  public Dimension getDrawingMinimum() {
     Dimension d = new Dimension();
     
     // The start value of 1000 caps the result, so an empty drawing, or figures lying beyond 1000,
     // report 990x990. A figure at (30,40) gives 20x30, and results can go negative.
     double minX = 1000.0f, minY = 1000.0f;
     Figure f;
     for (FigureEnumeration fe = figures(); fe.hasMoreElements(); ) {
        f = fe.nextFigure();
        Rectangle r = f.displayBox();
        minX = Math.min(minX, r.getMinX());
        minY = Math.min(minY, r.getMinY());
     }
     d.setSize((int)minX - EXTENT_MARGIN, (int)minY - EXTENT_MARGIN);
     return d;
  }

}
