/*
 * Tests selection and direct manipulation with the edit tool: click, shift-click and area select,
 * dragging the selection, the resize, rotate and font-size handles, and reconnecting a bond's end.
 * placeCircleAndSquare sets the circle and square fields and leaves the edit tool active. Each
 * manipulation is followed by Undo, and sometimes Redo, to check it was recorded.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.LineShape;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class SelectionTest extends EditorTestSupport {

	/**
	 * Set by placeCircleAndSquare: the circle at 100,100 and the square at 200,100.
	 */
	Figure circle, square;

	void placeCircleAndSquare() {
		useTool("circle");
		click(100, 100);
		useTool("square");
		click(200, 100);
		circle = figures().get(0);
		square = figures().get(1);
		useTool("edit");
	}

	@Test
	void clickShiftClickAndAreaSelect() {
		placeCircleAndSquare();
		click(100, 100);
		assertEquals(list(circle), selected());
		// Shift-click toggles a figure in or out of the selection, and a click on empty canvas
		// clears it. The area drag to 150,150 takes the circle but not the square at 200,100.
		shiftClick(200, 100);
		assertEquals(list(circle, square), selected());
		shiftClick(100, 100);
		assertEquals(list(square), selected());
		click(300, 300);
		assertTrue(selected().isEmpty());
		drag(50, 50, 250, 150);
		assertEquals(list(circle, square), selected());
		drag(50, 50, 150, 150);
		assertEquals(list(circle), selected());
	}

	@Test
	void dragMovesTheSelectionUndoably() {
		placeCircleAndSquare();
		click(100, 100);
		shiftClick(200, 100);
		// Dragging the square moves both selected figures by 30,10, and one Undo returns both.
		drag(200, 100, 230, 110);
		assertEquals(new Point(130, 110), circle.center());
		assertEquals(new Point(230, 110), square.center());
		menu("Edit", "Undo");
		assertEquals(new Point(100, 100), circle.center());
		assertEquals(new Point(200, 100), square.center());
	}

	@Test
	void resizeAndRotateHandlesAreUndoable() {
		placeCircleAndSquare();
		click(100, 100);
		Rectangle box = AbstractShape.modelBox(circle);
		// Dragging the bottom-right corner by 10 widens the circle's model box by exactly 10.
		drag(box.x + box.width, box.y + box.height, box.x + box.width + 10, box.y + box.height + 10);
		assertEquals(box.width + 10, AbstractShape.modelBox(circle).width);
		menu("Edit", "Undo");
		assertEquals(box, AbstractShape.modelBox(circle));

		click(200, 100);
		Rectangle r = square.displayBox();
		// the angle handle sits at the north-east corner; a quarter turn about the centre
		drag(r.x + r.width, r.y, r.x + r.width, r.y + r.height / 2);
		assertEquals(Math.PI / 4, AbstractShape.getAngle(square), 0.01);
		menu("Edit", "Undo");
		assertEquals(0, AbstractShape.getAngle(square));
	}

	@Test
	void fontSizeHandleIsUndoable() {
		answering(() -> toolButton("formula").doClick(), DrawingToolsTest.typing("CH4"));
		click(150, 150);
		Figure formula = only();
		useTool("edit");
		click(150, 150);
		Rectangle r = formula.displayBox();
		// Dragging the bottom-right corner of the formula down by its own height raises the font
		// size above the default of 14 and makes the model box taller. Undo and Redo move between
		// 14 and that exact size.
		drag(r.x + r.width, r.y + r.height, r.x + r.width, r.y + r.height + r.height);
		int size = (Integer)formula.getAttribute("FontSize");
		assertTrue(size > 14, "font size " + size);
		assertTrue(AbstractShape.modelBox(formula).height > r.height);
		menu("Edit", "Undo");
		assertEquals(14, formula.getAttribute("FontSize"));
		menu("Edit", "Redo");
		assertEquals(size, formula.getAttribute("FontSize"));
	}

	@Test
	void bondEndHandleReconnects() {
		placeCircleAndSquare();
		useTool("line");
		// A line tool drag from the circle to the square connects both ends of the bond.
		drag(100, 100, 200, 100);
		LineShape bond = (LineShape)figures().get(2);
		assertSame(square, bond.endFigure());
		useTool("edit");
		Point start = bond.startPoint(), end = bond.endPoint();
		// A click at the bond's midpoint selects it, which gives access to its end handles.
		click((start.x + end.x) / 2, (start.y + end.y) / 2);
		assertEquals(list(bond), selected());

		// Dropping the end handle on empty canvas at 300,300 disconnects that end only, while the
		// start stays on the circle.
		drag(end.x, end.y, 300, 300);
		assertFalse(bond.isEndConnected());
		assertEquals(new Point(300, 300), bond.endPoint());
		assertTrue(bond.isStartConnected());

		// the circle the bond starts on cannot take its end too
		drag(300, 300, 95, 105);
		assertFalse(bond.isEndConnected());
		// Dropping the end on the square reconnects it.
		drag(95, 105, 200, 100);
		assertSame(square, bond.endFigure());
		assertTrue(bond.isEndConnected());
	}
}
