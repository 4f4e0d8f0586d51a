/*
 * Checks that dragging a square's scale handle resizes the square by how far the handle moves from
 * its centre.
 */
package com.lorsalix.ctl.draw.figure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class DirectedPolygonFigureTest {

	@Test
	void scaleHandleScalesBySideRatios() {
		SquareFigure square = new SquareFigure();
		square.displayBox(new Rectangle(0, 0, 40, 40));
		// The centre is (20,20), so the corner moves from 20√2 to 30√2 away from it. That is a
		// ratio of 1.5, which turns the width of 40 into 60.
		square.scaleRotate(new Point(40, 40), square.getPolygon(), new Point(50, 50));
		assertEquals(60, square.getWidth());

		square.displayBox(new Rectangle(0, 0, 40, 40));
		// The bottom midpoint moves from 20 to 40 below the centre, which doubles the height to
		// 80.
		square.scaleRotate(new Point(20, 40), square.getPolygon(), new Point(20, 60));
		assertEquals(80, square.getHeight());
	}
}
