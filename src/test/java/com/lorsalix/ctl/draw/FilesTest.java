/*
 * Tests saving and loading drawings as XML, both directly through CMenubar and through the File
 * menu, as well as PNG and JPEG export and printing. Import opens modal dialogs, so answering
 * triggers the menu item and its second argument acts on the dialog that appears, for example
 * selecting a file in the chooser and approving it. All output goes to a per-test temporary
 * directory.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.handle.CChopEllipseConnector;
import com.lorsalix.ctl.draw.image.ImageUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest extends EditorTestSupport {

	/**
	 * JUnit creates this directory for each test and deletes it afterwards.
	 */
	@TempDir
	File dir;

	@Test
	void exportThenImportRestoresTheDrawing() {
		drawBondedAtoms();
		String path = new File(dir, "bonded.xml").getPath();
		edt(() -> CMenubar.saveToFile(editor, path));
		// The canvas is cleared and marked clean so the import does not stop at the save-first
		// prompt that the next test checks.
		edt(() -> {
			view.clear();
			editor.setDirty(false);
		});
		answering(() -> menuItem("File", "Import Drawing from XML...").doClick(), d -> {
			JFileChooser chooser = find(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(new File(path));
			chooser.approveSelection();
		});
		// Import restores kinds, order, both bond connections, the connector type and the second
		// atom's centre at 200,100. The loaded drawing is also marked dirty.
		assertEquals(list("circle", "circle", "line"), kinds(figures()));
		LineShape bond = (LineShape)figures().get(2);
		assertEquals(figures().get(0), bond.startFigure());
		assertEquals(figures().get(1), bond.endFigure());
		assertTrue(bond.start() instanceof CChopEllipseConnector);
		assertEquals(new Point(200, 100), figures().get(1).center());
		assertTrue(editor.isDirty());
	}

	@Test
	void importAsksToSaveUnsavedEditsFirst() {
		drawBondedAtoms();
		// Cancelling the save prompt abandons the import, so the three unsaved figures stay.
		answering(() -> menuItem("File", "Import Drawing from XML...").doClick(), d -> button(d, "Cancel").doClick());
		assertEquals(3, figures().size());
	}

	@Test
	void unreadableXmlLoadsNothing() throws Exception {
		File broken = new File(dir, "broken.xml");
		try (FileWriter w = new FileWriter(broken)) {
			w.write("<CANVAS VERSION=\"3.0\"><SHAPE");
		}
		// loadFromFile gives null for both truncated XML and a missing file, and importing the
		// broken file through the menu adds no figures.
		assertNull(CMenubar.loadFromFile(broken.getPath()));
		assertNull(CMenubar.loadFromFile(new File(dir, "missing.xml").getPath()));
		answering(() -> menuItem("File", "Import Drawing from XML...").doClick(), d -> {
			JFileChooser chooser = find(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(broken);
			chooser.approveSelection();
		});
		assertTrue(figures().isEmpty());
	}

	@Test
	void exportsPngAndJpegOfTheCanvas() throws Exception {
		useTool("circle");
		click(100, 100);
		// A black fill makes the circle's centre at 100,100 black, while 300,300 lies outside it
		// on the white background.
		edt(() -> AbstractShape.setFillColor(figures().get(0), Color.black));
		File png = new File(dir, "drawing.png");
		edt(() -> CMenubar.saveAsPng(editor, new FileOutputStream(png)));
		BufferedImage read = ImageIO.read(png);
		assertEquals(view.getWidth(), read.getWidth());
		assertEquals(view.getHeight(), read.getHeight());
		assertEquals(Color.black.getRGB(), read.getRGB(100, 100));
		assertEquals(Color.white.getRGB(), read.getRGB(300, 300));

		File jpeg = new File(dir, "drawing.jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			edt(() -> ImageUtils.writeJpeg(ImageUtils.makeImage(view), out));
		}
		// A JPEG file starts with the FF D8 start-of-image marker, so the first byte is 0xFF.
		assertTrue(Files.readAllBytes(jpeg.toPath())[0] == (byte)0xFF);
		read = ImageIO.read(jpeg);
		assertEquals(view.getWidth(), read.getWidth());
		// JPEG is lossy, so the test compares the red channel against a threshold instead of exact
		// colours: under 40 inside the circle and over 215 outside.
		assertTrue(new Color(read.getRGB(100, 100)).getRed() < 40);
		assertTrue(new Color(read.getRGB(300, 300)).getRed() > 215);
	}

	@Test
	void printsOnePageOneInchIn() throws Exception {
		useTool("circle");
		click(100, 100);
		edt(() -> AbstractShape.setFillColor(figures().get(0), Color.black));
		// A default PageFormat is 612 by 792 points with one-inch (72-point) margins. The circle
		// drawn at 100,100 on the view therefore lands at 172,172 on the page, and page point
		// 100,100 is still white margin.
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 612, 792);
		assertEquals(Printable.PAGE_EXISTS, (int)onEdt(() -> view.print(g, new PageFormat(), 0)));
		// The drawing prints on page 0 only; any later index reports NO_SUCH_PAGE.
		assertEquals(Printable.NO_SUCH_PAGE, (int)onEdt(() -> view.print(g, new PageFormat(), 1)));
		assertEquals(Color.black.getRGB(), page.getRGB(172, 172));
		assertEquals(Color.white.getRGB(), page.getRGB(100, 100));
	}
}
