/*
 * An animation decorator that moves its figure by an integer velocity on each step. The figure
 * bounces inside a rectangle from the origin to mBounceDim, which is 300 by 300 by default.
 * Starting velocity components are random, from -9 to 9. The collision flag is only stored for
 * callers, and contains searches the figures given by decompose.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.samples.javadraw.AnimationDecorator;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Random;

public class CAnimationDecorator extends AnimationDecorator {
	
	static Random sRandom = new Random ();

	private Dimension mBounceDim  = new Dimension (300,300);
	private boolean mInCollision = false;
	
	public CAnimationDecorator () {
		super();
		// The velocity is zeroed first so that setRandomInitialVelocity sees no existing direction
		// to reverse.
		velocity (0,0);
		setRandomInitialVelocity ();
	}

	public CAnimationDecorator (Figure figure) {
		super (figure);
		setRandomInitialVelocity ();
	}
	
	public void setRandomInitialVelocity () {
		int x = sRandom.nextInt (10);
		if (sRandom.nextBoolean ()) {
			x = -x;
		}
		
		int y = sRandom.nextInt (10);
		if (sRandom.nextBoolean ()) {
			y = -y;
		}
			
		Point current = velocity ();
		// A component that is already moving gets the opposite sign. A current x of 3 with a
		// random -5 gives -5, and a current -2 with 4 gives 4.
		if (current.x != 0) {
			int sign = current.x / Math.abs (current.x);
			x = (Math.abs (x) * -1) * sign;
		}
		if (current.y != 0) {
			int sign = current.y / Math.abs (current.y);
			y = (Math.abs (y) * -1) * sign;
		}
		velocity (x, y);
	}
	
	public void animationStep () {
		Point velocities = velocity ();
		int xSpeed = velocities.x;
		int ySpeed = velocities.y;
		
		Rectangle box = displayBox ();
		// A component is reversed only when the box is past an edge and still heading outward. A
		// box that is already returning keeps its direction instead of flipping on every step.
		if ( (box.x + box.width) > mBounceDim.width && xSpeed > 0) {
			xSpeed = -xSpeed;
		}		
		if ( (box.y + box.height) > mBounceDim.height && ySpeed > 0) {
			ySpeed = -ySpeed;
		}
		if (box.x < 0 && xSpeed < 0) {
			xSpeed = -xSpeed;
		}		
		if (box.y < 0 && ySpeed < 0) {
			ySpeed = -ySpeed;
		}
		velocity (xSpeed, ySpeed);
		moveBy (xSpeed, ySpeed);
	}

	/** sets the size of the bounding rectangle for the user interaction space. */

	public void setBounceBounds (Dimension bounds) {
		mBounceDim = bounds;
	}

	/** returns the size of the bounding rectangle for the user interaction space. */

	public Dimension getBounceBounds () {
		return mBounceDim;
	}

	public void isInCollision (boolean inCollision) {
		mInCollision = inCollision;
	}

	public boolean isInCollision () 
	{ return mInCollision; }

	public boolean contains (Figure figure) {
		FigureEnumeration figEnum = decompose ();
		
		while (figEnum.hasMoreElements ()) {
			if (figEnum.nextFigure () == figure) {
				return true;
			}				
		}
		return false;
	}
	
}
