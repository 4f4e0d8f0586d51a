package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.figures.ChopEllipseConnector;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.xml.IReadWriteXML;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

public class CChopEllipseConnector extends ChopEllipseConnector implements IReadWriteXML {

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//
	
	public CChopEllipseConnector(Figure owner) {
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
		// Written under its own type, so an ellipse connector reloads as a CChopEllipseConnector.
		return ConnectionFactory.writeConnectionXML(this, "chopellipse");
	}
	

}
