/*
 * Serializes a sequence of canvas figures into one XML canvas element that CanvasXMLReader can
 * parse back. A figure that implements IReadWriteXML writes its own element, while a decorated
 * figure is unwrapped so its inner figure can write instead; any other figure is logged and left
 * out.
 */
package com.lorsalix.ctl.draw.xml;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.DecoratorFigure;

import com.lorsalix.ctl.Debug;

import org.apache.ecs.xml.XML;

/**
 * Writes canvas figures to XML.
 *
 */
public class CanvasXMLWriter {

    private CanvasXMLWriter() {
    }

    /**
     * Write the contents of a canvas to the canvas file
     */
    public static XML writeXML(FigureEnumeration figEnum) {

        // write a file header
        XML object = new XML(XMLConstants.CANVAS);
        // CanvasXMLReader reads files of version 2 and above as X1, Y1, WIDTH and HEIGHT instead
        // of X1, Y1, X2 and Y2, which matches what IReadWriteXMLHelper.writeXML emits.
        object.addXMLAttribute(XMLConstants.VERSION, "3.0");

        // Write the objects in the canvas
        while (figEnum.hasMoreElements()) {
            Figure s = figEnum.nextFigure();
            if (s instanceof IReadWriteXML) {
                IReadWriteXML writer = (IReadWriteXML) s;
                object.addElement(writer.writeXML());
            } else if (s instanceof DecoratorFigure) {
                DecoratorFigure decorator = (DecoratorFigure) s;
                Figure realFigure = decorator.peelDecoration();
                // The peeled figure is put straight back so the decorator still wraps it after
                // writing.
                decorator.decorate(realFigure);
                
                if (realFigure instanceof IReadWriteXML) {
                    IReadWriteXML writer = (IReadWriteXML) realFigure;
                    object.addElement(writer.writeXML());
                }
                else {
                    Debug.println("shape does not write XML; object class: " + realFigure.getClass().toString());
                }
            } else {
                Debug.println("shape does not write XML; object class: " + s.getClass().toString());
            }
        }
        return object;
    }

}
