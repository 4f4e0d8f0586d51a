/*
 * Tests the editor when it is built with a caller-chosen tool list and drawing, the read-only
 * editor that a null tool list gives, the XML round trip of a drawing's figures, and the main
 * entry point reading its startup files. Each test that needs a custom editor calls open, which
 * disposes the current editor and rebinds the editor and view fields so that later helper calls
 * act on the new window. The main test writes its input files into the working directory. Its
 * finally blocks delete those files and restore the debug level and the local-images flag, so
 * later tests see the old global state.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.FigureFactory;
import com.lorsalix.ctl.draw.image.ImageUtils;
import com.lorsalix.ctl.draw.tool.CToolButton;
import com.lorsalix.ctl.draw.tool.ColorTool;
import com.lorsalix.ctl.draw.tool.ToolPanel;
import com.lorsalix.ctl.draw.tool.ViewOnlySelectionTool;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class EmbeddingTest extends EditorTestSupport {

	/**
	 * Disposes the current editor on the event thread before building the replacement, then takes
	 * view from the new editor. Without the view reassignment, steps that use view would still
	 * target the disposed window's canvas.
	 */
	ChemDraw open(String[] tools, CDrawing drawing) {
		edt(() -> editor.dispose());
		editor = onEdt(() -> new ChemDraw(tools, true, drawing));
		view = editor.getView();
		return editor;
	}

	/**
	 * Collects the labels in menu order. JMenu.getItem returns null for separators, so those are
	 * skipped and the expected lists name only real items.
	 */
	List<String> items(JMenu menu) {
		List<String> result = new ArrayList<>();
		for (int i = 0; i < menu.getItemCount(); i++) {
			if (menu.getItem(i) != null) {
				result.add(menu.getItem(i).getText());
			}
		}
		return result;
	}

	@Test
	void customToolListAndDrawing() {
		CDrawing drawing = new CDrawing();
		drawing.add(FigureFactory.createShape("circle"));
		// Buttons appear in the order the tools are given, and the first button's tool becomes the
		// active tool. This call maps "edit" to Move/Select and "line" to Solid Bond.
		open(new String[] { "circle", "edit", "line" }, drawing);
		List<CToolButton> buttons = find(editor.getContentPane(), CToolButton.class);
		assertEquals(list("Circle", "Move/Select", "Solid Bond"), list(buttons.get(0).name(), buttons.get(1).name(), buttons.get(2).name()));
		assertSame(buttons.get(0).tool(), editor.tool());
		// The drawing passed in is used by the editor itself, so its one circle is the only
		// figure.
		assertSame(drawing, editor.drawing());
		assertEquals(1, figures().size());
	}

	@Test
	void nullToolListGivesTheReadOnlyEditor() {
		CDrawing drawing = new CDrawing();
		Figure circle = FigureFactory.createShape("circle");
		circle.moveBy(100, 100);
		drawing.add(circle);
		// With no tool list there is no tool panel and no colour tool. Only two menus remain,
		// holding just copy, select-all, export and print entries.
		open(null, drawing);
		assertTrue(find(editor.getContentPane(), ToolPanel.class).isEmpty());
		assertTrue(find(editor.getContentPane(), ColorTool.class).isEmpty());
		assertEquals(2, editor.menuBar().getMenuCount());
		assertEquals(list("Copy", "Select all"), items(editor.menuBar().getMenu(1)));
		assertEquals(list("Export Drawing to XML...", "Export Drawing to PNG...", "Export Drawing to JPEG...", "Print..."),
				items(editor.menuBar().getMenu(0)));
		assertTrue(editor.tool() instanceof ViewOnlySelectionTool);

		// The view-only tool still selects on click, but a drag from the centre leaves the circle
		// where it was. A drag on the bottom-right corner leaves its model box unchanged.
		Point center = circle.center();
		click(center.x, center.y);
		assertEquals(list(circle), selected());
		drag(center.x, center.y, center.x + 50, center.y + 50);
		assertEquals(center, circle.center());
		Rectangle box = AbstractShape.modelBox(circle);
		drag(box.x + box.width, box.y + box.height, box.x + box.width + 20, box.y + box.height + 20);
		assertEquals(box, AbstractShape.modelBox(circle));
	}

	@Test
	void drawingReadsAndWritesItsFiguresAsXml() throws Exception {
		CDrawing drawing = new CDrawing();
		drawing.add(FigureFactory.createShape("hexagon"));
		drawing.add(FigureFactory.createShape("circle"));
		String xml = drawing.getFiguresAsXML();
		CDrawing copy = new CDrawing();
		copy.add(FigureFactory.createShape("square"));
		// Reading the XML replaces the square already in the copy with the hexagon and circle, in
		// their saved order. An empty string then leaves those two figures in place.
		copy.setFiguresFromXML(xml);
		assertEquals(list("hexagon", "circle"), kinds(raws(copy)));
		copy.setFiguresFromXML("");
		assertEquals(2, copy.figureCount());
	}

	/**
	 * Lists a drawing's figures in enumeration order, each passed through raw. It is needed for
	 * drawings other than the editor's own, which figures() does not cover.
	 */
	static List<Figure> raws(CDrawing drawing) {
		List<Figure> result = new ArrayList<>();
		for (var k = drawing.figures(); k.hasMoreElements();) {
			result.add(raw(k.nextFigure()));
		}
		return result;
	}

	@Test
	void mainReadsDrawPropertiesAndTestCanvas() throws Exception {
		// main reads these three names relative to the working directory, so the test creates them
		// there and removes them afterwards.
		File props = new File("draw.properties"), canvas = new File("TestCanvas.xml"), images = new File("images");
		int level = Debug.getLevel();
		try {
			try (FileWriter w = new FileWriter(props)) {
				// ImagesFromLocal=yes is checked later through ImageUtils.sGetImagesLocally, and
				// debug_level=1 through Debug.getLevel.
				w.write("ImagesFromLocal=yes\ndebug_level=1\n");
			}
			CDrawing drawing = new CDrawing();
			drawing.add(FigureFactory.createShape("pentagon"));
			try (FileWriter w = new FileWriter(canvas)) {
				w.write(drawing.getFiguresAsXML());
			}
			images.mkdir();
			// Only the two arrow icons are copied, which gives the icon-width contrast checked
			// below.
			for (String icon : list("arrow.gif", "arrow-pressed.gif")) {
				try (InputStream in = ChemDraw.class.getResourceAsStream("images/" + icon)) {
					Files.copy(in, new File(images, icon).toPath());
				}
			}
			// main opens its own frame. It is found by scanning every frame for a showing ChemDraw
			// other than the test's editor; if several match, the last one wins.
			edt(() -> ChemDraw.main(new String[0]));
			ChemDraw started = null;
			for (Frame f : Frame.getFrames()) {
				if (f instanceof ChemDraw && f.isShowing() && f != editor) {
					started = (ChemDraw)f;
				}
			}
			// The values are copied into final locals so the dispose lambda can use them. The
			// editor field is pointed at main's window only for the assertions and is restored in
			// the finally block.
			ChemDraw main = started, original = editor;
			try {
				editor = main;
				view = main.getView();
				assertEquals(list("pentagon"), kinds(figures()));
				assertEquals(1, Debug.getLevel());
				assertTrue(ImageUtils.sGetImagesLocally);
				// the Move/Select icon was read from the working directory; the others are missing there
				assertEquals(24, toolButton("edit").getIcon().getIconWidth());
				assertTrue(toolButton("circle").getIcon().getIconWidth() <= 0);
			} finally {
				edt(() -> main.dispose());
				editor = original;
			}
		} finally {
			// These resets run even when an assertion fails, because the flag, the debug level and
			// the files are shared by every later test.
			ImageUtils.sGetImagesLocally = false;
			Debug.setDebug(level);
			props.delete();
			canvas.delete();
			for (File f : images.listFiles()) {
				f.delete();
			}
			images.delete();
		}
	}
}
