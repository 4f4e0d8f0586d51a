/*
 * Connector pinned to one polygon vertex by index. The index is kept both here and in its
 * PolygonVertexLocator, and it is saved to XML as AVERTEX under the polyvertex tag.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.contrib.PolygonFigure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/** A polygon connector that maintains the identity of a user-specified attachment
    point.  */

class PolygonVertexConnector extends CLocatorConnector implements IReadWriteXML
{
    private int  mNodeIndex;

    PolygonVertexConnector(PolygonFigure owner, int nodeIndex)
    {
        super(owner, new PolygonVertexLocator(nodeIndex));
        mNodeIndex = nodeIndex;
    }

    public Object readXML(float xml_version, Element e)
    {
        try
        {
            // A missing or non-numeric AVERTEX makes parseInt throw; the error is logged and the
            // earlier index and locator remain.
            String index = e.attributeValue("AVERTEX");
            mNodeIndex = Integer.parseInt(index);
            // A fresh locator is needed because the constructor's one still holds the old index.
            locator(new PolygonVertexLocator(mNodeIndex));
        }
        catch (Exception ex)
        {
            Debug.println("PolygonVertexConnector.readXML cannot process element: " + e);
        }

        return this;
    }

    public XML writeXML()
    {
        XML xml = ConnectionFactory.writeConnectionXML(this, "polyvertex");
        xml.addAttribute("AVERTEX", String.valueOf(mNodeIndex));

        return xml;
    }

}
