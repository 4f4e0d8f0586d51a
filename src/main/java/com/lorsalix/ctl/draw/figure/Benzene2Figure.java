/*
 * Uses the type code benzene2 and starts with π/6 added to its angle.
 */
package com.lorsalix.ctl.draw.figure;

/**
 * Same as its superclass, but rotated by 30 degrees (pi/6)
 */
public class Benzene2Figure extends BenzeneFigure {

	/**
	 * constructor, fills out attribut, default angle
	 */
	public Benzene2Figure() {
		super();
		setAttribute("TypeCode", "benzene2");
		addAngle(Math.PI/6);
	}

}
