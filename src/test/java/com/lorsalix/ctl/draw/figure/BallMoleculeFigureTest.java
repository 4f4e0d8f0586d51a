/*
 * Checks the width of a ball figure's model box for a given symbol and atomic radius, and the
 * symbol a new ball starts with.
 */
package com.lorsalix.ctl.draw.figure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BallMoleculeFigureTest {

	/**
	 * Sets the symbol before the radius on a fresh ball and returns only the box width.
	 */
	int diameter(String symbol, int radius) {
		BallMoleculeFigure ball = new BallMoleculeFigure();
		ball.setText(symbol);
		ball.setAtomicRadius(radius);
		return AbstractShape.modelBox(ball).width;
	}

	@Test
	void radiusRules() {
		assertEquals(37, diameter("C", 100));
		assertEquals(16, diameter("H", 30));
		assertEquals(25, diameter("H", 0));
		assertEquals(25, diameter("SO42-", 30));
		assertEquals("H", new BallMoleculeFigure().getSymbol());
	}
}
