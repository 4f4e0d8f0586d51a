package com.lorsalix.ctl.draw.xml;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.FigureFactory;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.handle.ConnectionFactory;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.dom4j.Element;

/**
 * Reads canvas shapes from XML.
 *
 */
public class CanvasXMLReader {

	/**
	 * Version numbers compared against the canvas VERSION attribute; files without one are read as
	 * VERSION_1.
	 */
	public final static float VERSION_1 = 1.0f;
	public final static float VERSION_2 = 2.0f;
	public final static float VERSION_3 = 3.0f;

	private CanvasXMLReader() {
	}

	/**
	 * Maps a polygon NUMSIDES value to the shape kind passed to FigureFactory, e.g. "5" becomes
	 * "pentagon".
	 */
	public static final Hashtable sPolygonHash = new Hashtable();

	public static final Hashtable sLineHash = new Hashtable();

	static {
		sPolygonHash.put("3", "triangle");
		sPolygonHash.put("4", "square");
		sPolygonHash.put("5", "pentagon");
		sPolygonHash.put("6", "hexagon");
		sPolygonHash.put("7", "septagon");
		sPolygonHash.put("8", "octagon");

		// Maps a line NUMBER value to the line kind, e.g. "2" becomes "doubleline".
		sLineHash.put("1", "line");
		sLineHash.put("2", "doubleline");
		sLineHash.put("3", "tripleline");
	}

	/**
	 * Read the contents of an XML file.
	 */
	public static ShapeVector readXML(Element root) {
		// An empty vector is returned for a null root, never null.
		ShapeVector shapes = new ShapeVector();

		if (root == null)
			return shapes;

		// we have to wait until all the shapes have been created
		// before we look at the connectors, so we save them here
		Vector connections = new Vector();
		Vector connXML = new Vector();

		// Stays VERSION_1 when the attribute is missing, empty or not a float; parse errors are
		// logged and reading goes on.
		float xml_version = VERSION_1;

		// get version
		String versionStr = null;
		try {
			versionStr = root.attributeValue(XMLConstants.VERSION);

			if ((versionStr != null) && (versionStr.length() != 0)) {
				xml_version = Float.parseFloat(versionStr);
			}
		} catch (Exception e) {
			Debug.println("version problem with string: " + versionStr);
			Debug.printStackTrace(e);
		}
		List list = root.elements();
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			Element element = (Element) iter.next();

			Figure shape = null;

			String kind = element.attributeValue(XMLConstants.KIND);

			// check for XML files with extraneous data so they
			// still work properly in this version
			// this method also makes sure the line shapes are
			// interpreted correctly -- single, double, and triple
			kind = checkBackwardsCompatibility(kind, element);

			// A null kind reaches the factory here when the polygon or line lookup found no entry;
			// the shape is then skipped as unknown.
			shape = FigureFactory.createShape(kind);

			if (shape == null) {
				Debug.println("no shape for typecode: " + kind);
				continue;
			} else if (shape instanceof IReadWriteXML) {
				IReadWriteXML reader = (IReadWriteXML) shape;
				// The shape's own reader may return null, in which case it is not added below.
				shape = (Figure) reader.readXML(xml_version, element);
			} else {
				Debug.println("shape does not read XML: " + kind);
			}

			if (shape != null) {
				shapes.addElement(shape);

				// wait to connect connectors until we know all
				// the shapes
				if (shape instanceof ConnectionFigure) {
					connections.add(shape);
					connXML.add(element);
				}
			}
		}

		// Connections are resolved only after every shape exists, because an end may refer to a
		// shape that appears later in the file. The two vectors are kept index-aligned so each
		// line is paired with its own element.
		int numConn = connections.size();
		if (numConn > 0) {
			for (int i = 0; i < numConn; i++) {
				// Every ConnectionFigure read above is cast to LineShape, so a connection figure
				// of another class would fail here.
				LineShape connection = (LineShape) connections.get(i);
				Element element = (Element) connXML.get(i);

				// assign connectors based on start
				// points/end points
				// from the xml now that we have all the
				// shapes
				ConnectionFactory.connect(connection, xml_version, element, shapes);
			}
		}

		return shapes;
	}

	/**
	 * Deal with some of the previous trends in XML files which were used with
	 * this program.
	 */
	private static String checkBackwardsCompatibility(String kind, Element e) {
		// check for polygon type
		if ("polygon".equals(kind)) {
			// first check NUMSIDES attribute for polygon
			String numSides = e.attributeValue(XMLConstants.NUMSIDES);
			// find the correct typecode from this numsides
			try {
				// A NUMSIDES outside 3 to 8 yields null; a missing one throws, and the catch logs it
				// and keeps "polygon".
				kind = (String) sPolygonHash.get(numSides);
			} catch (Exception ex) {
				Debug.println("cannot find numsides for polygon from attribute numsides " + "with value: " + numSides);
			}
		}

		if ("line".equals(kind)) {
			// check for number of lines
			String numLines = e.attributeValue(XMLConstants.NUMBER);

			// Without a NUMBER attribute the kind stays "line"; with an unmapped value it becomes
			// null.
			if ((numLines != null) && (numLines.length() > 0)) {
				try {
					kind = (String) sLineHash.get(numLines);
				} catch (Exception ex) {
					Debug.println("cannot find number of lines for Line shape from attribute number "
							+ "with value: " + numLines);
				}
			}
		}
		return kind;
	}

	public static void main(String[] args) {
	}
}
