package com.lorsalix.ctl.draw.xml;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Color;
import java.awt.Rectangle;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * Static methods used throughout the shape objects to read and write common
 * attributes.
 *
 */
public class IReadWriteXMLHelper {

    /**
     * Non-instantiable.
     */
    private IReadWriteXMLHelper() {
    }

    /**
     * Read shape attributes as additional information from the root object and
     * set directly into the shape.
     */
    public static Object readXML(Figure figure, float xml_version, Element elm) {
        // Every attribute may be missing; each failed parse is logged and leaves its default of 0
        // or false instead of aborting the read.
        String x1Str = elm.attributeValue(XMLConstants.X1);
        String y1Str = elm.attributeValue(XMLConstants.Y1);
        String angleStr = elm.attributeValue(XMLConstants.ANGLE);
        String penColorStr = elm.attributeValue(XMLConstants.COLOR);
        String fillcolor = elm.attributeValue(XMLConstants.FILLCOLOR);
        String id = elm.attributeValue(XMLConstants.ID);

        int x1 = 0, y1 = 0, height = 0, width = 0;
        boolean isFacingUp = false, isFacingLeft = false;

        try {
            x1 = Integer.valueOf(x1Str).intValue();
        } catch (Exception e) {
            Debug.println("Couldn't set x1 from XML");
        }

        try {
            y1 = Integer.valueOf(y1Str).intValue();
        } catch (Exception e) {
            Debug.println("Couldn't set y1 from XML");
        }


        // begin reading things specific to certain versions of the XML file


        if (xml_version < CanvasXMLReader.VERSION_2) {
            // older style XML files used x1, x2, y1, y2 to store all the
            // information
            // about a shape
            // since the shape displayBox values were contained in one rectangle,
            // we fall back on that value and calculate height, facing up/left
            // from these values.
            int x2 = 0, y2 = 0;

            try {
                x2 = Integer.valueOf(elm.attributeValue(XMLConstants.X2)).intValue();
            } catch (Exception e) {
                Debug.println("Couldn't set x2 from XML");
            }
            try {
                y2 = Integer.valueOf(elm.attributeValue(XMLConstants.Y2)).intValue();
            } catch (Exception e) {
                Debug.println("Couldn't set y2 from XML");
            }

            width = Math.abs(x2 - x1);
            height = Math.abs(y2 - y1);

            // Find orientation flags.
            isFacingLeft = x1 > x2;    // Check if shape is to the left or right.
            // These flags must be taken before x1 and y1 are replaced by the minimum, which loses
            // which corner came first.
            isFacingUp = y1 > y2;    // Check if shape is up or down.

            x1 = Math.min(x1, x2);
            y1 = Math.min(y1, y2);
        } else {
            // newer style XML files use x1, y1, height, width to store all the
            // information about a shape
            try {
                width = Integer.valueOf(elm.attributeValue(XMLConstants.WIDTH)).intValue();
            } catch (Exception e) {
                Debug.println("Couldn't set width from XML");
            }
            try {
                height = Integer.valueOf(elm.attributeValue(XMLConstants.HEIGHT)).intValue();
            } catch (Exception e) {
                Debug.println("Couldn't set height from XML");
            }
            try {
                // Boolean.valueOf gives false for null or any text other than "true", so a missing
                // flag means false.
                isFacingUp = Boolean.valueOf(elm.attributeValue(XMLConstants.ISFACINGUP)).booleanValue();
            } catch (Exception e) {
                Debug.println("Couldn't set orientation (up) from XML");
            }
            try {
                isFacingLeft = Boolean.valueOf(elm.attributeValue(XMLConstants.ISFACINGLEFT)).booleanValue();
            } catch (Exception e) {
                Debug.println("Couldn't set orientation (left) from XML");
            }
        }


        // end of reading things specific to certain versions of the XML file

        // set the values
        figure.setAttribute("IsFacingLeft", new Boolean(isFacingLeft));
        // Orientation is set before the display box, as some figures may use it when laying out
        // the box.
        figure.setAttribute("IsFacingUp", new Boolean(isFacingUp));

        Rectangle r = new Rectangle(x1, y1, width, height);
        figure.displayBox(r);

        try {
            // convert the angle string to a double
            Double angle = Double.valueOf(angleStr);
            figure.setAttribute("AngleRadiansFromVert", angle);
        } catch (Exception e) {
            // now, with version 1 ... no angle was an option.
            // in this case we just don't set the angle and give out no errors
            if (xml_version > CanvasXMLReader.VERSION_1) {
                Debug.println("Couldn't set angle from XML.");
            }
        }

        // if we specify a penColor from the xml, add it to the pen color attribute
        if (penColorStr != null && penColorStr.length() > 0) {
            try {
                // Colors are stored as the signed integer from Color.getRGB; new Color(int) drops
                // the alpha byte, so translucent colors come back opaque.
                int rgb = Integer.valueOf(penColorStr).intValue();
                Color c = new Color(rgb);
                figure.setAttribute("FrameColor", c);
                figure.setAttribute("TextColor", c);
            } catch (Exception e) {
                // no attribute set
                Debug.println("Couldn't set pen color from XML");
            }
        }

        // if we specify a fill, use it here
        if (fillcolor != null && fillcolor.length() > 0) {
            try {
                int rgb = Integer.valueOf(fillcolor).intValue();
                Color c = new Color(rgb);
                figure.setAttribute("FillColor", c);
            } catch (Exception e) {
                // no attribute set
                Debug.println("Couldn't set fill color from XML");
            }
        }

        // if we specify an id, set it here

        try {
            // A missing or non-numeric ID is ignored without logging; the writer omits ID 0, so
            // such shapes read back without an ID.
            figure.setAttribute("ID", new Integer(id));
        } catch (Exception e) {
        }

        return figure;
    }

    public static XML writeXML(Figure figure) {
        XML object = new XML(XMLConstants.SHAPE);

        // add rectangle attributes
        Rectangle r = AbstractShape.modelBox(figure);

        String kind = AbstractShape.getShapeKind(figure);
        if (kind == null) {
            // Throws rather than writing a SHAPE with no KIND, which the reader could not map back
            // to a figure.
            throw new Error("cannot determine typecode for shape");
        }
        object.addXMLAttribute(XMLConstants.KIND, kind);
        object.addXMLAttribute(XMLConstants.X1, String.valueOf(r.x));
        object.addXMLAttribute(XMLConstants.Y1, String.valueOf(r.y));
        object.addXMLAttribute(XMLConstants.WIDTH, String.valueOf(r.width));
        object.addXMLAttribute(XMLConstants.HEIGHT, String.valueOf(r.height));

        // store extra attributes
        boolean isLeft = AbstractShape.isFacingLeft(figure);
        boolean isUp = AbstractShape.isFacingUp(figure);
        double angle = AbstractShape.getAngle(figure);

        object.addXMLAttribute(XMLConstants.ISFACINGLEFT, String.valueOf(isLeft));
        object.addXMLAttribute(XMLConstants.ISFACINGUP, String.valueOf(isUp));
        object.addXMLAttribute(XMLConstants.ANGLE, String.valueOf(angle));

        // add the pen color if we have it
        if (AbstractShape.isPenned(figure)) {
            // Pen color is written only for penned figures; on reading it is applied to both frame
            // and text color.
            object.addXMLAttribute(XMLConstants.COLOR, String.valueOf(AbstractShape.getPenColor(figure).getRGB()));
        }
        // add the fill color if we have it
        if (AbstractShape.isFilled(figure)) {
            object.addXMLAttribute(XMLConstants.FILLCOLOR, String.valueOf(AbstractShape.getFillColor(figure).getRGB()));
        }
        // add ID
        int id = AbstractShape.getId(figure);
        if (id != 0) {
            object.addXMLAttribute(XMLConstants.ID, String.valueOf(id));
        }
        return object;
    }
}
