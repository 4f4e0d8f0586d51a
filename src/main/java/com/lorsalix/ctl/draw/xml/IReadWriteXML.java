package com.lorsalix.ctl.draw.xml;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

/**
 * Interface that any object should implement to read and write XML.
 *
 */
public interface IReadWriteXML {

	/**
	 * Read in the class' attributes from XML.
	 *
	 * @param xml_version	version number of the XML
	 * @param root		root element from dom4j
	 *
	 * @return			this
	 */
	public Object readXML(float xml_version, Element root);

	/**
	 * Write out the class' attributes to an object that will represent them in
	 * XML.
	 *
	 * @return			object representing the element
	 */
	public XML writeXML();
}
