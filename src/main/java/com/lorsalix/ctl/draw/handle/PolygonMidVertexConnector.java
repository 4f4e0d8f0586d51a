/*
 * Connector attached midway along one polygon edge, which is named by two vertex indices kept here
 * alongside a PolygonMidVertexLocator. The indices go to and from XML as AVERTEX and BVERTEX under
 * the polymid tag. Reading rebuilds the locator so the position follows the restored indices.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.contrib.PolygonFigure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/** A class for defining a Connector at a mid-vertex of a polygon.
    @see PolygonMidVertexLocator
 */

class PolygonMidVertexConnector extends CLocatorConnector implements IReadWriteXML
{
    private int  mNodeIndex;
    private int  mNeighborIndex;

    PolygonMidVertexConnector(PolygonFigure owner,
                              int nodeIndex,
                              int neighborIndex)
    {
        super(owner, new PolygonMidVertexLocator(nodeIndex, neighborIndex));
        mNodeIndex = nodeIndex;
        mNeighborIndex = neighborIndex;
    }

    public Object readXML(float xml_version, Element e)
    {
        try
        {
            // A missing or non-numeric attribute makes parseInt throw; the message is logged and
            // this connector is still returned.
            String index = e.attributeValue("AVERTEX");
            mNodeIndex = Integer.parseInt(index);
            index = e.attributeValue("BVERTEX");
            mNeighborIndex = Integer.parseInt(index);
            // A fresh locator is needed because the one built in the constructor still holds the
            // old indices.
            locator(new PolygonMidVertexLocator(mNodeIndex, mNeighborIndex));
        }
        catch (Exception ex)
        {
            Debug.println("PolygonMidVertexConnector.readXML cannot process element: " + e);
        }

        return this;
    }

    public XML writeXML()
    {
        // Both indices are added so readXML can rebuild the same edge.
        XML xml = ConnectionFactory.writeConnectionXML(this, "polymid");
        xml.addAttribute("AVERTEX", String.valueOf(mNodeIndex));
        xml.addAttribute("BVERTEX", String.valueOf(mNeighborIndex));

        return xml;
    }

}
