/*
 * Static helpers that create locator-based connectors at the corners and edge midpoints of a
 * figure's box and append them to a vector supplied by the caller.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.AbstractConnector;

import java.util.Vector;

public class BoxCornerConnector extends AbstractConnector {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//
	
	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	//
	// METHODS ++++++++++++++++++++++++++
	//

	public static void addCornerConnectors(Figure f, Vector connectors) {
		// The four corners are appended in the order south-east, south-west, north-east,
		// north-west, which fixes each connector's index in the vector.
		connectors.addElement(BoxCornerConnector.southEast(f));
		connectors.addElement(BoxCornerConnector.southWest(f));
		connectors.addElement(BoxCornerConnector.northEast(f));
		connectors.addElement(BoxCornerConnector.northWest(f));
	}

	/**
	 * Appends eight connectors, corners first and then the south, north, east and west midpoints;
	 * each call makes new instances, so calling twice on one vector adds duplicates.
	 */
	public static void addConnectors(Figure f, Vector connectors) {
		// Start with corners.
		BoxCornerConnector.addCornerConnectors(f, connectors);
		// Now the side edges.
		connectors.addElement(BoxCornerConnector.south(f));
		connectors.addElement(BoxCornerConnector.north(f));
		connectors.addElement(BoxCornerConnector.east(f));
		connectors.addElement(BoxCornerConnector.west(f));
    }
	
	public static Connector south(Figure owner) {
		return new SouthConnector(owner);
	}
	
	public static Connector southEast(Figure owner) {
		return new SouthEastConnector(owner);
	}
	
	public static Connector southWest(Figure owner) {
		return new SouthWestConnector(owner);
	}
	
	public static Connector north(Figure owner) {
		return new NorthConnector(owner);
	}
	
	public static Connector northEast(Figure owner) {
		return new NorthEastConnector(owner);
	}
	
	public static Connector northWest(Figure owner) {
		return new NorthWestConnector(owner);
	}
	
	public static Connector east(Figure owner) {
		return new EastConnector(owner);
	}
	
	public static Connector west(Figure owner) {
		return new WestConnector(owner);
	}

}
