/*
 * Box-clipping connector that can be saved and reloaded: writeXML emits a CONNECTOR element typed
 * chopbox with the owner's ID, and ConnectionFactory maps chopbox back to this class.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.ChopBoxConnector;

import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

public class CChopBoxConnector extends ChopBoxConnector implements IReadWriteXML {

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//
	
	public CChopBoxConnector(Figure owner) {
		super(owner);
	}
	
	//
	// METHODS ++++++++++++++++++++++++++
	//

	public Object readXML(float xml_version, Element e) {
		// Our connectors really have no major attributes, so return ourself.
		return this;
	}

	public XML writeXML() {
		return ConnectionFactory.writeConnectionXML(this, "chopbox");
	}
	

}
