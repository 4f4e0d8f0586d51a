/*
 * Checks that a drawing survives being written to canvas XML and read back. It holds one shape of
 * every kind, a rotated group, and a bond joining two shapes. Each figure is reduced to a
 * description string, and the two ordered lists of descriptions must be equal. The bond must also
 * reconnect to the reloaded figures themselves. A second test reads an older form of the format,
 * with box corners reversed, polygons given by side count and lines given by line count.
 */
package com.lorsalix.ctl.draw.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.figures.TextFigure;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.DecoratorFigure;

import com.lorsalix.ctl.draw.CDrawing;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.BallMoleculeFigure;
import com.lorsalix.ctl.draw.figure.CurvedShape;
import com.lorsalix.ctl.draw.figure.FigureFactory;
import com.lorsalix.ctl.draw.figure.GroupShape;
import com.lorsalix.ctl.draw.figure.IDirectional;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.handle.CChopBoxConnector;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.Test;

class CanvasXmlTest {

	/**
	 * The order matters: the bond below joins index 22 (text) to index 21 (square).
	 */
	static final String[] KINDS = { "arc", "arrowarc", "arrowline", "ballmolecule", "benzene", "benzene2",
			"boldline", "circle", "dashline", "dashwedge", "formula", "hashline", "line", "tripleline", "lonepair",
			"triangle", "pentagon", "hexagon", "septagon", "octagon", "diamond", "square", "text", "wedge",
			"formalminus", "formalplus", "curve", "sine" };

	static List<Figure> figures(CDrawing drawing) {
		List<Figure> result = new ArrayList<>();
		for (FigureEnumeration k = drawing.figures(); k.hasMoreElements();) {
			Figure f = k.nextFigure();
			// A decorated figure is compared by the first figure its decompose() yields, not by
			// the decorator.
			result.add(f instanceof DecoratorFigure ? f.decompose().nextFigure() : f);
		}
		return result;
	}

	/** What a reload must keep of a figure. */
	static String describe(Figure f) {
		// Two figures match when every part of this string matches. Group members are described
		// recursively in their order, so member order and member attributes both count.
		String d = AbstractShape.getShapeKind(f) + " " + AbstractShape.modelBox(f) + " left=" + AbstractShape.isFacingLeft(f)
				+ " up=" + AbstractShape.isFacingUp(f) + " angle=" + AbstractShape.getAngle(f) + " pen="
				+ AbstractShape.getPenColor(f) + " fill=" + AbstractShape.getFillColor(f);
		if (f instanceof TextFigure) {
			d += " text=" + ((TextFigure)f).getText() + " font=" + ((TextFigure)f).getFont();
		}
		if (f instanceof LineShape) {
			d += " lines=" + ((LineShape)f).numberLines();
		}
		if (f instanceof BallMoleculeFigure) {
			d += " symbol=" + ((BallMoleculeFigure)f).getSymbol();
		}
		if (f instanceof CurvedShape) {
			CurvedShape c = (CurvedShape)f;
			// The degrees and the two arrow flags are joined with no separators.
			d += " arc=" + c.getDegreesOfArc() + c.hasArrowClockwise() + c.hasArrowCounterClockwise();
		}
		if (f instanceof GroupShape) {
			for (FigureEnumeration k = ((GroupShape)f).figures(); k.hasMoreElements();) {
				d += " [" + describe(k.nextFigure()) + "]";
			}
		}
		return d;
	}

	static List<String> describe(List<Figure> figures) {
		List<String> result = new ArrayList<>();
		for (Figure f : figures) {
			result.add(describe(f));
		}
		return result;
	}

	@Test
	void everyShapeKindSurvivesARoundTrip() throws Exception {
		CDrawing drawing = new CDrawing();
		for (int i = 0; i < KINDS.length; i++) {
			Figure f = FigureFactory.createShape(KINDS[i]);
			// alternate orientations: right-down, then left-up
			Point a = new Point(40 + 50 * (i % 6), 40 + 60 * (i / 6)), b = new Point(a.x + 30, a.y + 20);
			if (f instanceof IDirectional) {
				((IDirectional)f).orient(i % 2 == 0 ? a : b, i % 2 == 0 ? b : a);
			} else {
				// Shapes without a direction are only moved to the point.
				f.moveBy(a.x, a.y);
			}
			// The red component, 8·i, makes each pen colour distinct and stays within 216 for the
			// 28 kinds.
			AbstractShape.setPenColor(f, new Color(8 * i, 20, 30));
			// Fills go on every third shape and angles on every fourth, so the saved attributes
			// differ from shape to shape.
			if (i % 3 == 0) {
				AbstractShape.setFillColor(f, Color.yellow);
			}
			if (i % 4 == 1) {
				AbstractShape.setAngle(f, 0.5);
			}
			if (f instanceof TextFigure) {
				((TextFigure)f).setText("C6H12O6");
				((TextFigure)f).setFont(new Font("Serif", Font.BOLD, 18));
			}
			if (f instanceof BallMoleculeFigure) {
				((BallMoleculeFigure)f).setText("Cl-");
			}
			drawing.add(f);
		}
		// The square is moved 100 to the right of the circle before grouping, and the whole group
		// is then turned by 0.25.
		Vector members = new Vector();
		members.add(FigureFactory.createShape("circle"));
		members.add(FigureFactory.createShape("square"));
		((Figure)members.get(1)).moveBy(100, 0);
		GroupShape group = new GroupShape(members);
		AbstractShape.addAngle(group, 0.25);
		drawing.add(group);
		// These are taken before the group is counted, and neither the group nor the bond changes
		// indexes 21 and 22.
		Figure[] atoms = { figures(drawing).get(22), figures(drawing).get(21) };
		LineShape bond = (LineShape)FigureFactory.createShape("doubleline");
		bond.orient(atoms[0].center(), atoms[1].center());
		bond.connectStart(atoms[0].connectorAt(0, 0));
		bond.connectEnd(atoms[1].connectorAt(0, 0));
		// The bond is first laid between the two centres and then attached at each owner's
		// connector, so that updateConnection places both ends.
		bond.updateConnection();
		drawing.add(bond);

		CDrawing reloaded = new CDrawing();
		reloaded.setFiguresFromXML(drawing.getFiguresAsXML());
		assertEquals(describe(figures(drawing)), describe(figures(reloaded)));
		List<Figure> read = figures(reloaded);
		// The bond was added last, so it is the last figure read.
		LineShape readBond = (LineShape)read.get(read.size() - 1);
		// assertSame requires the bond to reconnect to the reloaded figure objects, not to equal
		// copies.
		assertSame(read.get(22), readBond.startFigure());
		assertSame(read.get(21), readBond.endFigure());
		assertTrue(readBond.start() instanceof CChopBoxConnector);
	}

	@Test
	void olderFilesAreRead() throws Exception {
		// The square's first corner lies right of and below its second. The last two shapes have
		// no coordinates, and only three shapes are expected back.
		String xml = "<CANVAS VERSION=\"1.0\">"
				+ "<SHAPE KIND=\"square\" X1=\"50\" Y1=\"40\" X2=\"10\" Y2=\"20\"/>"
				+ "<SHAPE KIND=\"polygon\" NUMSIDES=\"6\" X1=\"0\" Y1=\"0\" X2=\"54\" Y2=\"54\"/>"
				+ "<SHAPE KIND=\"line\" NUMBER=\"2\" X1=\"0\" Y1=\"0\" X2=\"30\" Y2=\"40\"/>"
				+ "<SHAPE KIND=\"polygon\" NUMSIDES=\"12\"/>"
				+ "<SHAPE KIND=\"line\" NUMBER=\"9\"/>"
				+ "</CANVAS>";
		ShapeVector shapes = CanvasXMLReader.readXML(new SAXReader().read(new StringReader(xml)).getRootElement());
		assertEquals(3, shapes.size());
		Figure square = (Figure)shapes.get(0);
		assertEquals("square", AbstractShape.getShapeKind(square));
		// The corners (50, 40) and (10, 20) give the box (10, 20, 40, 20), and the reversed order
		// leaves the square facing left and up.
		assertEquals(new java.awt.Rectangle(10, 20, 40, 20), AbstractShape.modelBox(square));
		assertTrue(AbstractShape.isFacingLeft(square) && AbstractShape.isFacingUp(square));
		// A polygon with NUMSIDES 6 comes back as the hexagon kind.
		assertEquals("hexagon", AbstractShape.getShapeKind((Figure)shapes.get(1)));
		assertEquals(new java.awt.Rectangle(0, 0, 54, 54), AbstractShape.modelBox((Figure)shapes.get(1)));
		LineShape line = (LineShape)shapes.get(2);
		assertEquals(2, line.numberLines());
		// NUMBER 2 becomes two lines, and the end point is the second corner.
		assertEquals(new Point(30, 40), line.endPoint());
	}
}
