/*
 * Saves and restores the links between lines and figures. writeConnectionXML writes a CONNECTOR
 * element holding a type key and the owner's ID. connect later reads each CONNECTOR child of a
 * line's element, finds the figure with that ID among the shapes already loaded, builds a
 * connector of the named type through the static type-to-factory table, lets it read its own
 * attributes, and attaches it to the start or end of the line. Figures must therefore be loaded,
 * with their IDs, before connect runs.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.contrib.PolygonFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

public class ConnectionFactory {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//
	
	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	// ConType-to-Instance mapping.
	private static Hashtable sConnectorHash;
	
	//
	// CONSTRUCTORS / DESTRUCTOR
	//
	
	private ConnectionFactory() {
	}

	//
	// INITIALIZERS
	//

	static {
		// Filled once when the class loads; the polygon connectors are made at vertex 0 and
		// between vertices 0 and 1.
		sConnectorHash = new Hashtable();
		sConnectorHash.put("polyvertex",
						   new Factory() {
							   // Override.
							   Connector create(Figure owner) {
								   return new PolygonVertexConnector((PolygonFigure)owner, 0);
							   }
						   });
		sConnectorHash.put("polymid",
						   new Factory() {
							   // Override.
							   Connector create(Figure owner) {
								   return new PolygonMidVertexConnector((PolygonFigure)owner, 0, 1);
							   }
						   });
		sConnectorHash.put("chopbox",
						   new Factory() {
							   // Override.
							   Connector create(Figure owner) {
								   return new CChopBoxConnector(owner);
							   }
						   });
		sConnectorHash.put("chopellipse",
						   new Factory() {
							   // Override.
							   Connector create(Figure owner) {
								   return new CChopEllipseConnector(owner);
							   }
						   });
	}

	//
	// METHODS
	//
	
	public static void connect(LineShape lineShape, float xml_version, Element elm, ShapeVector shapes) {
		// This line can be connected ONLY if it finds an owner with this ID.
		final List list = elm.selectNodes("./CONNECTOR");
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Element element = (Element)iter.next();
			final String type = element.attributeValue("CONNTYPE");
			final String figure_id = element.attributeValue("FIGID");
			Integer fig_id;
			Figure figure;
			boolean successful;
			try {
				// A missing or non-numeric FIGID, which is what writeConnectionXML produces when
				// the owner's ID is 0 or absent, skips only this connector.
				fig_id = Integer.valueOf(figure_id);
				figure = null;
				successful = false;
			}
			catch (Exception e) {
				Debug.println("ConnectionFactory cannot find figure_id in element:"+element);
				continue;
			}
			// Look through shapeVector...
			for (int i = 0; i < shapes.size(); i++) {
				figure = (Figure)shapes.get(i);
				final Integer id = (Integer)figure.getAttribute("ID");
				if (fig_id.equals(id)) {
					// Success!
					successful = true;
					break;
				}
			}
			if (!successful) {
				Debug.println("ConnectionFactory cannot find figure with ID:"+figure_id);
			}
			else {
				// Now, we can actually create one of these connectors.
				final Connector connector = createConnector(type,  figure);
				final IReadWriteXML iReadWriteXML = (IReadWriteXML)connector;
				iReadWriteXML.readXML(xml_version, element);
				// Terminate the proper end of the line.
				final String term = element.attributeValue("TERM");
				// TERM must be exactly start or end; any other value leaves the connector built
				// but not attached.
				if ("start".equals(term)) {
					lineShape.connectStart(connector);
				}
				else if ("end".equals(term)) {
					lineShape.connectEnd(connector);
				}
				else {
				Debug.println("ConnectionFactory cannot read termination of connector: "+connector);
				}
			}
		}
	}

	public static Connector createConnector(String type, Figure owner) {
		final Factory factory = (Factory)sConnectorHash.get(type);
		// The factory map has entries only for "polyvertex", "polymid", "chopbox" and "chopellipse".
		return factory.create(owner);
	}

	public static XML writeConnectionXML(Connector connector, String type) {
		final XML xml = new XML("CONNECTOR");
		xml.addXMLAttribute("CONNTYPE", type);
		// An ID of 0 is treated like no ID, so FIGID is omitted and connect will skip this
		// connector on reload.
		int id = 0;
		Integer id_integer = (Integer)connector.owner().getAttribute("ID");
		if (id_integer != null) {
			id = id_integer.intValue();
		}
		if (id != 0) {
			xml.addXMLAttribute("FIGID", String.valueOf(id));
		}
		return xml;
	}
}
