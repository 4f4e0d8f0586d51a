/*
 * Checks CDrawing through what it reports: its extent and minimum as figures are added, how
 * changeZOrder reorders figures, and the ids that add hands out. JUnit makes a new test instance
 * for each test, so every test starts from an empty drawing and ids count from 1.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.CAnimationDecorator;
import com.lorsalix.ctl.draw.figure.FigureFactory;
import com.lorsalix.ctl.draw.figure.GroupShape;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CDrawingTest {

	CDrawing drawing = new CDrawing();

	/**
	 * Gives the new shape a 20 by 20 box at (x, y) and returns what add returns, which the last
	 * test shows is a decorator wrapping f rather than f itself.
	 */
	Figure add(String kind, int x, int y) {
		Figure f = FigureFactory.createShape(kind);
		AbstractShape.basicDisplayBox(f, new Rectangle(x, y, 20, 20));
		return drawing.add(f);
	}

	@Test
	void extentAndMinimumFollowTheFarthestCorners() {
		assertEquals(new Dimension(10, 10), drawing.getDrawingExtent());
		assertEquals(new Dimension(990, 990), drawing.getDrawingMinimum());
		add("circle", 30, 40);
		add("circle", 180, 130);
		// The boxes reach from (30, 40) to (200, 150), so the extent is the farthest corner plus
		// 10 each way (210, 160) and the minimum is the nearest corner less 10 (20, 30).
		assertEquals(new Dimension(210, 160), drawing.getDrawingExtent());
		assertEquals(new Dimension(20, 30), drawing.getDrawingMinimum());
	}

	@Test
	void changeZOrderMovesWithinRangeOnly() {
		Figure a = add("circle", 0, 0), b = add("square", 0, 0), c = add("triangle", 0, 0);
		// Moving c to index 0 gives the order c, a, b.
		drawing.changeZOrder(c, 0);
		assertEquals(c, drawing.firstFigure());
		// Index 3 is past the end of three figures and the fresh circle is not in the drawing, so
		// the test expects neither call to move anything and the order to stay c, a, b.
		drawing.changeZOrder(a, 3);
		drawing.changeZOrder(FigureFactory.createShape("circle"), 0);
		assertEquals(a, drawing.figureVec().get(1));
		assertEquals(b, drawing.lastFigure());
	}

	@Test
	void addWrapsEachFigureWithANewIdAndNumbersGroupMembers() {
		Figure first = add("circle", 0, 0);
		Vector members = new Vector();
		members.add(FigureFactory.createShape("circle"));
		members.add(FigureFactory.createShape("square"));
		Figure group = drawing.add(new GroupShape(members));
		assertTrue(first instanceof CAnimationDecorator && group instanceof CAnimationDecorator);
		// The plain figure gets id 1 and the group 2, then the group's members get 3 and 4 in
		// their vector order.
		assertEquals(1, AbstractShape.getId(first));
		assertEquals(2, AbstractShape.getId(group));
		assertEquals(3, AbstractShape.getId((Figure)members.get(0)));
		assertEquals(4, AbstractShape.getId((Figure)members.get(1)));
	}
}
