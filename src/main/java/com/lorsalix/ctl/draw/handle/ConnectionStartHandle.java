/*
 * Start-side counterpart of the end handle: target, disconnect, connect, setPoint and locate all
 * act on the connection's start, and getNullTarget returns the connector supplied at construction.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;

import java.awt.Point;

public class ConnectionStartHandle extends CChangeConnectionHandle
{

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//

	//
	// MEMBERS ++++++++++++++++++++++++++
	//

	private Connector fNullTarget;

	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//

	public ConnectionStartHandle(ConnectionFigure owner, Connector nullTarget)
	{
		super(owner);
		fTarget = new NullTarget(owner, true);
		fNullTarget = nullTarget;
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	protected Connector target()
	{
		return fConnection.start();
	}

	protected void disconnect()
	{
		fConnection.disconnectStart();
	}

	protected void connect(Connector c)
	{
		fConnection.connectStart(c);
	}

	protected void setPoint(int x, int y)
	{
		fConnection.startPoint(x, y);
	}

	public Point locate()
	{
		return fConnection.startPoint();
	}

	protected Connector getNullTarget()
	{
		return fNullTarget;
	}

}
