/*
 * A Vector of AbstractShape elements with two helpers. duplicate builds a new ShapeVector holding
 * a clone of each element, in order. toShapeArray copies the same elements, not clones, into an
 * array of matching size. Both cast every element to AbstractShape, so any other element type
 * throws ClassCastException.
 */
package com.lorsalix.ctl.draw.figure;

import java.util.Enumeration;
import java.util.Vector;

public class ShapeVector extends Vector implements Cloneable {
    public ShapeVector() {
        super();
    }

    public ShapeVector(int initialCapacity) {
        super(initialCapacity);
    }

    public ShapeVector duplicate()
    {
        ShapeVector shapeCopy = new ShapeVector();

        Enumeration shapes = this.elements();
        while (shapes.hasMoreElements())
        {
            AbstractShape currentShape = (AbstractShape)shapes.nextElement();
            shapeCopy.addElement(currentShape.clone());
        }

        return shapeCopy;
    }

    public AbstractShape[] toShapeArray()
    {
        AbstractShape[] shapeArray = new AbstractShape[this.size()];

        int i = 0;
        Enumeration shapes = this.elements();
        while (shapes.hasMoreElements())
        {
            shapeArray[i] = (AbstractShape)shapes.nextElement();
            i++;
        }

        return shapeArray;
    }
}
