/*
 * Handle that reconnects the end of a connection: its overrides send the target, disconnect,
 * connect, point and location operations to the connection's end, and getNullTarget returns the
 * connector given at construction.
 */
package com.lorsalix.ctl.draw.handle;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.Connector;

import java.awt.Point;

public class ConnectionEndHandle extends CChangeConnectionHandle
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

	public ConnectionEndHandle(ConnectionFigure owner, Connector nullTarget)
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
		return fConnection.end();
	}

	protected void disconnect()
	{
		fConnection.disconnectEnd();
	}

	protected void connect(Connector c)
	{
		fConnection.connectEnd(c);
	}

	protected void setPoint(int x, int y)
	{
		fConnection.endPoint(x, y);
	}

	public Point locate()
	{
		return fConnection.endPoint();
	}

	protected Connector getNullTarget()
	{
		return fNullTarget;
	}

}
