/*
 * Drives the editor's palette tools through EditorTestSupport and checks the figures they leave in
 * the drawing: stamped shapes, bonds that attach to atoms, drag-sized shapes, typed formulas, ball
 * atoms picked from a periodic table, and arcs picked from the arc dialog. Dialogs are answered by
 * Consumer<Window> helpers such as typing and pick, which answering runs on the event thread once
 * the dialog shows.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.figures.TextFigure;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.chemsense.periodic.Element;
import com.lorsalix.chemsense.periodic.TinyPeriodicTable;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.BallMoleculeFigure;
import com.lorsalix.ctl.draw.figure.CurvedShape;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.tool.ColorTool;
import com.lorsalix.ctl.draw.tool.JPaintButton;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class DrawingToolsTest extends EditorTestSupport {

	/**
	 * The colour tool's first combo box sets the pen colour and the second the fill, as the stamp
	 * test then checks on each placed shape.
	 */
	void setColors(Color pen, Color fill) {
		List<JComboBox> combos = find(find(editor.getContentPane(), ColorTool.class).get(0), JComboBox.class);
		edt(() -> {
			combos.get(0).setSelectedItem(pen);
			combos.get(1).setSelectedItem(fill);
		});
	}

	@Test
	void stampToolsPlaceShapesWhereDraggedInTheCurrentColors() {
		setColors(Color.blue, Color.red);
		String[] stamps = { "circle", "triangle", "square", "diamond", "pentagon", "hexagon", "benzene2",
				"septagon", "octagon", "formalminus", "formalplus" };
		for (int i = 0; i < stamps.length; i++) {
			// Every stamp is dragged from (100, 100) to (140, 150) and must end centred at the
			// release point; the shapes pile up, so stamp i is figure i.
			useTool(stamps[i]);
			drag(100, 100, 140, 150);
			List<Figure> all = figures();
			assertEquals(i + 1, all.size());
			Figure placed = all.get(i);
			assertEquals(stamps[i], kind(placed));
			assertEquals(new Point(140, 150), placed.center(), stamps[i]);
			assertEquals(Color.blue, AbstractShape.getPenColor(placed));
			assertEquals(Color.red, AbstractShape.getFillColor(placed));
		}
	}

	@Test
	void bondsSnapToAtomsConnectAndFollowThem() {
		// The bond's drag starts and ends a pixel or two off the circles' centres, yet it must
		// attach to both circles.
		useTool("circle");
		click(100, 100);
		click(200, 100);
		useTool("line");
		drag(101, 99, 199, 102);
		LineShape bond = (LineShape)figures().get(2);
		List<Figure> circles = figures().subList(0, 2);
		assertSame(circles.get(0), bond.startFigure());
		assertSame(circles.get(1), bond.endFigure());
		// chopped at the circles' edges, 14 pixels from their centres
		assertEquals(new Point(114, 100), bond.startPoint());
		assertEquals(new Point(186, 100), bond.endPoint());

		// Dragging the second circle to (200, 160) moves it, and both bond ends must stay 14
		// pixels from their circles' centres.
		useTool("edit");
		drag(200, 100, 200, 160);
		assertEquals(new Point(200, 160), circles.get(1).center());
		assertEquals(14, (int)Math.round(bond.endPoint().distance(200, 160)));
		assertEquals(14, (int)Math.round(bond.startPoint().distance(100, 100)));

		// a click on empty canvas makes the default bond, 28 pixels at 30 degrees
		useTool("doubleline");
		click(300, 300);
		LineShape click = (LineShape)figures().get(3);
		// double and triple bonds are lines with a line count
		assertEquals("line", kind(click));
		assertEquals(2, click.numberLines());
		assertFalse(click.isConnected());
		assertEquals(new Point(300, 300), click.startPoint());
		// 28 times cos 30 degrees is about 24 and 28 times sin 30 degrees is 14, giving (324,
		// 314), with y growing downwards.
		assertEquals(new Point(324, 314), click.endPoint());

		// These bond tools keep their own kind name and end at the release point.
		for (String kind : list("dashline", "hashline", "boldline")) {
			useTool(kind);
			drag(50, 250, 50, 350);
			Figure drawn = figures().get(figures().size() - 1);
			assertEquals(kind, kind(drawn));
			assertEquals(new Point(50, 350), ((LineShape)drawn).endPoint());
		}
	}

	@Test
	void dragToSizeToolsSpanThePressToTheRelease() {
		// Each of these kinds records the press as its start and the release as its end.
		for (String kind : list("arrowline", "dashwedge", "lonepair", "sine", "wedge")) {
			useTool(kind);
			drag(100, 100, 180, 140);
			Figure drawn = figures().get(figures().size() - 1);
			assertEquals(kind, kind(drawn));
			assertEquals(new Point(100, 100), AbstractShape.getStart(drawn), kind);
			assertEquals(new Point(180, 140), AbstractShape.getEnd(drawn), kind);
		}
		// Figure 4 is the wedge, the last kind drawn, and its fill is expected to be black.
		assertEquals(Color.black, AbstractShape.getFillColor(figures().get(4)));
	}

	/**
	 * Sets the dialog's first text area and clicks OK.
	 */
	static Consumer<Window> typing(String text) {
		return d -> {
			find(d, JTextArea.class).get(0).setText(text);
			button(d, "OK").doClick();
		};
	}

	@Test
	void formulaIsTypedPlacedAndEditedByDoubleClick() {
		// The text is asked for when the tool is chosen; the later click places it centred on the
		// click point.
		answering(() -> toolButton("formula").doClick(), typing("H2O"));
		click(150, 150);
		TextFigure formula = (TextFigure)only();
		assertEquals("formula", kind(formula));
		assertEquals("H2O", formula.getText());
		assertEquals(new Point(150, 150), formula.center());

		useTool("edit");
		// A double click with the edit tool reopens the text dialog, and the change can be undone
		// from the Edit menu.
		doubleClick(150, 150, typing("CO2"));
		assertEquals("CO2", formula.getText());
		menu("Edit", "Undo");
		assertEquals("H2O", formula.getText());
	}

	@Test
	void emptyTextPlacesNothing() {
		// Blank text when choosing the tool and empty text after the click must both leave the
		// drawing empty.
		answering(() -> toolButton("formula").doClick(), typing("   "));
		answering(() -> click(150, 150), typing(""));
		assertTrue(figures().isEmpty());
	}

	/** Clicks the element at that column and row of the table, which also accepts the dialog. */
	static Consumer<Window> pick(int column, int row, boolean ion, boolean sameSize) {
		return d -> {
			List<JCheckBox> boxes = find(d, JCheckBox.class);
			boxes.get(0).setSelected(ion);
			boxes.get(1).setSelected(sameSize);
			TinyPeriodicTable table = find(d, TinyPeriodicTable.class).get(0);
			// Mirrors TinyPeriodicTable's layout: the grid is centred in the table, cells are 15
			// by 13 pixels, and adding 7 and 6 puts the click near the middle of the cell.
			int x = (table.getWidth() - table.getPreferredSize().width) / 2 + column * 15 + 7;
			int y = (table.getHeight() - table.getPreferredSize().height) / 2 + row * 13 + 6;
			// The table makes the cell's element current and then passes the click to the dialog's
			// own mouse listeners, which is what closes the dialog.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		};
	}

	@Test
	void ballAtomTakesTheElementsSymbolColorAndSize() {
		// Index 10 holds atomic number 11, which cellOf places at column 0, row 2, the cell pick
		// clicks.
		Element sodium = Element.getElements()[10];
		answering(() -> toolButton("ballmolecule").doClick(), pick(0, 2, false, false));
		click(200, 200);
		BallMoleculeFigure ball = (BallMoleculeFigure)only();
		assertEquals("Na", ball.getSymbol());
		assertEquals(sodium.getColor(), AbstractShape.getFillColor(ball));
		// The ball's width is the radius in picometres divided by 2.7, truncated to an int.
		assertEquals((int)(sodium.getRadius() / 2.7), AbstractShape.modelBox(ball).width);

		useTool("edit");
		// Double-clicking a ball opens a dialog whose first text field sets its symbol.
		doubleClick(200, 200, d -> {
			find(d, JTextField.class).get(0).setText("K");
			button(d, "OK").doClick();
		});
		assertEquals("K", ball.getSymbol());
	}

	@Test
	void ballIonAndFixedSize() {
		Element sodium = Element.getElements()[10];
		answering(() -> toolButton("ballmolecule").doClick(), pick(0, 2, true, false));
		click(100, 100);
		// The second ball is the atom with the same-size box ticked, so its width does not follow
		// the element's radius.
		answering(() -> toolButton("ballmolecule").doClick(), pick(0, 2, false, true));
		click(300, 300);
		BallMoleculeFigure ion = (BallMoleculeFigure)figures().get(0);
		assertEquals("Na+", ion.getSymbol());
		assertEquals(sodium.getIonColor(), AbstractShape.getFillColor(ion));
		assertEquals((int)(sodium.getIonicRadius() / 2.7), AbstractShape.modelBox(ion).width);
		// 67 pm over 2.7 is 24 pixels, whatever the element
		assertEquals(24, AbstractShape.modelBox(figures().get(1)).width);
	}

	@Test
	void arcDialogOffersTwelveArcsAndPlacesTheChosenOne() {
		// The dialog must hold twelve arc buttons; clicking button 6 chooses the 180 degree
		// clockwise arc and must also close the dialog, or answering times out.
		answering(() -> toolButton("curve").doClick(), d -> {
			List<JPaintButton> arcs = find(d, JPaintButton.class);
			assertEquals(12, arcs.size());
			JPaintButton clockwise180 = arcs.get(6);
			clockwise180.dispatchEvent(new MouseEvent(clockwise180, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
		click(120, 130);
		CurvedShape arc = (CurvedShape)only();
		assertEquals(180, arc.getDegreesOfArc());
		assertTrue(arc.hasArrowClockwise());
		assertEquals(new Point(120, 130), arc.center());
	}

	@Test
	void arcChosenOnTheCanvasStaysWhereItWasPlaced() {
		// Closing the dialog leaves the curve tool active without an arc, so the canvas click
		// opens the arc dialog again and button 3 places its arc at that click.
		answering(() -> toolButton("curve").doClick(), d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		answering(() -> click(250, 150), d -> {
			JPaintButton arc270 = find(d, JPaintButton.class).get(3);
			arc270.dispatchEvent(new MouseEvent(arc270, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
		Rectangle box = only().displayBox();
		// Opening and closing the dialog again must not move the arc already placed, so its box is
		// compared before and after.
		answering(() -> toolButton("curve").doClick(), d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		assertEquals(box, only().displayBox());
	}
}
