/*
 * Six-sided directed polygon that starts in a 54-by-54 box at the origin and, when loaded from
 * XML, reuses the parent reader.
 */
package com.lorsalix.ctl.draw.figure;

import java.awt.Rectangle;

import org.dom4j.Element;

public class Hexagon
  extends DirectedPolygonFigure
  {

  public Hexagon()
    {
    super("hexagon", 6);
    displayBox(new Rectangle(0, 0, 54, 54));
    }

  /**
   * @see com.lorsalix.ctl.draw.xml.IReadWriteXML#readXML(float, Element)
   */
  public Object readXML(float xml_version, Element elm)
    {
    DirectedPolygonFigure s = (DirectedPolygonFigure) super.readXML(
      xml_version, elm);
    // Only an exact match with version 2 moves the shape; every other version returns it
    // unshifted.
    if (xml_version == FigureFactory.VERSION_2)
      {
      // compensate for the x-offset of shapes saved with version 2.0
      s.basicMoveBy(8, 0);
      }
    return s;
    }
  }
