/*
 * Drives the Edit, Arrange and Font menus and the colour combos of the running editor, checking
 * figure kinds, centres, drawing order and selection after each step. Most tests end with Undo or
 * Redo to check that each command records enough state to be reversed or replayed exactly. The
 * font test writes ChemProps.PROPS_FILE, then builds a second editor that must read those choices
 * back, and deletes the file in a finally block.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.command.CCommandMenu;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.GroupShape;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.tool.ColorTool;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class MenusTest extends EditorTestSupport {

	void place(String tool, int x, int y) {
		useTool(tool);
		click(x, y);
	}

	/**
	 * Reads the system clipboard as text; copied figures appear there as XML beginning with
	 * <CANVAS.
	 */
	String clipboard() throws Exception {
		return (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	void editMenuUndoRedoCutCopyPasteDeleteAndSelectAll() throws Exception {
		place("circle", 100, 100);
		menu("Edit", "Select all");
		assertEquals(1, selected().size());
		menu("Edit", "Copy");
		assertTrue(clipboard().startsWith("<CANVAS"));
		menu("Edit", "Delete");
		assertTrue(figures().isEmpty());
		menu("Edit", "Paste");
		// Paste recreates the circle at its original centre, 100,100, with no offset. Duplicate,
		// by contrast, offsets its copies by 10,10.
		assertEquals("circle", kind(only()));
		assertEquals(new Point(100, 100), only().center());
		menu("Edit", "Undo");
		assertTrue(figures().isEmpty());
		menu("Edit", "Redo");
		assertEquals(1, figures().size());

		// The clipboard is set to plain text first, so the later check for "circle" shows that Cut
		// wrote it rather than the earlier Copy.
		edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("plain"), null));
		menu("Edit", "Select all");
		menu("Edit", "Cut");
		assertTrue(figures().isEmpty());
		assertTrue(clipboard().contains("circle"));
		menu("Edit", "Undo");
		assertEquals(1, figures().size());
	}

	@Test
	void pasteOfOtherTextInsertsNothing() {
		edt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("plain text"), null));
		menu("Edit", "Paste");
		assertTrue(figures().isEmpty());
	}

	@Test
	void duplicateRebuildsBondsBetweenTheCopies() {
		drawBondedAtoms();
		menu("Edit", "Select all");
		menu("Edit", "Duplicate");
		List<Figure> all = figures();
		// The originals stay at indices 0 to 2 and the copies follow at 3 to 5. The copied bond
		// joins the copied atoms, not the originals. The first copy sits at 110,110, ten pixels
		// right and down from 100,100, and the selection moves to the copies.
		assertEquals(6, all.size());
		LineShape copy = (LineShape)all.get(5);
		assertSame(all.get(3), copy.startFigure());
		assertSame(all.get(4), copy.endFigure());
		assertEquals(new Point(110, 110), all.get(3).center());
		assertEquals(list(all.get(3), all.get(4), copy), selected());
	}

	@Test
	void redoOfDuplicatePutsTheCopiesWhereDuplicatePutThem() {
		place("square", 100, 100);
		menu("Edit", "Select all");
		menu("Edit", "Duplicate");
		menu("Edit", "Undo");
		menu("Edit", "Redo");
		// Redo puts the copy back at 110,110, the same offset Duplicate used, not at a new offset.
		assertEquals(new Point(110, 110), figures().get(1).center());
	}

	@Test
	void arrangeItemsAreEnabledByTheSelection() {
		place("circle", 100, 100);
		useTool("edit");
		JMenuItem nudge = menuItem("Arrange", "Nudge Up");
		JMenuItem group = menuItem("Arrange", "Group");
		// Nudge stays disabled until something is selected. Group stays disabled with one shape
		// selected, while random motion is enabled either way.
		assertFalse(nudge.isEnabled());
		click(100, 100);
		assertTrue(nudge.isEnabled());
		assertFalse(group.isEnabled());
		assertTrue(menuItem("Arrange", "Stop/Start Random Motion").isEnabled());
		// Group comes after a separator
		edt(() -> ((CCommandMenu)editor.menuBar().getMenu(2)).enable("Group", true));
		assertTrue(group.isEnabled());
	}

	@Test
	void nudgesByMenuAndArrowKeys() {
		place("circle", 100, 100);
		useTool("edit");
		click(100, 100);
		// Each nudge moves one pixel. Right, up, left and two downs net 0,+1, so the centre goes
		// from 100,100 to 100,101, and a single Undo gives back 100,100.
		menu("Arrange", "Nudge Right");
		menu("Arrange", "Nudge Up");
		// Arrow keys are sent straight to the view as KEY_PRESSED events, bypassing focus.
		edt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED)));
		edt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		edt(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		assertEquals(new Point(100, 101), only().center());
		menu("Edit", "Undo");
		assertEquals(new Point(100, 100), only().center());
	}

	@Test
	void groupAndUngroup() {
		place("circle", 100, 100);
		place("square", 200, 100);
		menu("Edit", "Select all");
		menu("Arrange", "Group");
		// The group replaces both shapes and becomes the selection. Dragging it down 50 and
		// ungrouping leaves the square at 200,150, and Undo brings back the group.
		GroupShape group = (GroupShape)only();
		assertEquals(2, group.figureCount());
		assertEquals(list(group), selected());
		useTool("edit");
		drag(100, 100, 100, 150);
		menu("Arrange", "Ungroup");
		assertEquals(list("circle", "square"), kinds(figures()));
		assertEquals(new Point(200, 150), figures().get(1).center());
		menu("Edit", "Undo");
		assertEquals(list("group"), kinds(figures()));
	}

	/**
	 * Display boxes in drawing order, compared whole to check a layout after ungroup and undo.
	 */
	List<Rectangle> boxes() {
		return figures().stream().map(Figure::displayBox).collect(Collectors.toList());
	}

	@Test
	void undoOfUngroupGivesBackTheResizedGroupHoldingABond() {
		drawBondedAtoms();
		place("circle", 150, 200);
		menu("Edit", "Select all");
		menu("Arrange", "Group");
		useTool("edit");
		click(100, 100);
		Rectangle box = only().displayBox();
		// Dragging the group's bottom-right corner by 40,40 resizes its members. Undo of the later
		// Ungroup must return the resized group, and ungrouping again must give the same boxes as
		// the first time.
		drag(box.x + box.width, box.y + box.height, box.x + box.width + 40, box.y + box.height + 40);
		List<Rectangle> resized = boxes();
		menu("Arrange", "Ungroup");
		List<Rectangle> ungrouped = boxes();
		menu("Edit", "Undo");
		assertEquals(resized, boxes());
		menu("Arrange", "Ungroup");
		assertEquals(ungrouped, boxes());
	}

	@Test
	void groupOfOneShapeGivesNoCommand() {
		place("circle", 100, 100);
		menu("Edit", "Select all");
		// Group is forced on with one shape selected. The shape stays a plain circle and the
		// command list reports nothing to re-execute.
		edt(() -> menuItem("Arrange", "Group").setEnabled(true));
		menu("Arrange", "Group");
		assertEquals("circle", kind(only()));
		assertFalse(editor.getCommandList().canReexecuteCommand());
	}

	@Test
	void layerMovesChangeTheDrawingOrder() {
		place("circle", 100, 100);
		place("square", 200, 100);
		place("triangle", 300, 100);
		useTool("edit");
		click(100, 100);
		// With the circle selected, the order changes step by step: Bring to front moves it to the
		// end, Send backward moves it one step back, Send to back moves it first, and Bring
		// forward moves it one step on. Undo reverses only the last move.
		menu("Arrange", "Bring to front");
		assertEquals(list("square", "triangle", "circle"), kinds(figures()));
		menu("Arrange", "Send backward");
		assertEquals(list("square", "circle", "triangle"), kinds(figures()));
		menu("Arrange", "Send to back");
		assertEquals(list("circle", "square", "triangle"), kinds(figures()));
		menu("Arrange", "Bring forward");
		assertEquals(list("square", "circle", "triangle"), kinds(figures()));
		menu("Edit", "Undo");
		assertEquals(list("circle", "square", "triangle"), kinds(figures()));
	}

	@Test
	void undoOfSendToBackRestoresTheOrderOfSeveralShapes() {
		place("square", 100, 100);
		place("triangle", 200, 100);
		place("pentagon", 300, 100);
		useTool("edit");
		// The area drag from x 150 to 350 selects the triangle and the pentagon. Send to back then
		// yields pentagon, triangle, square, and Undo restores the placed order.
		drag(150, 50, 350, 150);
		menu("Arrange", "Send to back");
		assertEquals(list("pentagon", "triangle", "square"), kinds(figures()));
		menu("Edit", "Undo");
		assertEquals(list("square", "triangle", "pentagon"), kinds(figures()));
	}

	@Test
	void layerMovesStopAtBothEnds() {
		place("circle", 100, 100);
		place("square", 200, 100);
		useTool("edit");
		click(200, 100);
		// The square already at the front and the circle already at the back stay where they are.
		menu("Arrange", "Bring forward");
		assertEquals(list("circle", "square"), kinds(figures()));
		click(100, 100);
		menu("Arrange", "Send backward");
		assertEquals(list("circle", "square"), kinds(figures()));
	}

	@Test
	void randomMotionDriftsRefusesEditsAndStopsAsOneUndoableMove() {
		place("circle", 100, 100);
		place("square", 200, 200);
		// While random motion runs, Delete is refused. Stopping it freezes every position, which
		// the 200 ms wait then checks, and one Undo returns both shapes to their placed centres.
		menu("Arrange", "Stop/Start Random Motion");
		assertTrue(editor.editorState().isBrownianMotion());
		sleep(500);
		menu("Edit", "Select all");
		menu("Edit", "Delete");
		assertEquals(2, figures().size());
		menu("Arrange", "Stop/Start Random Motion");
		assertFalse(editor.editorState().isBrownianMotion());
		List<Point> drifted = list(figures().get(0).center(), figures().get(1).center());
		sleep(200);
		assertEquals(drifted, list(figures().get(0).center(), figures().get(1).center()));
		// each starts at a random speed of up to 9 pixels a step, possibly none
		assertNotEquals(list(new Point(100, 100), new Point(200, 200)), drifted);
		menu("Edit", "Undo");
		assertEquals(new Point(100, 100), figures().get(0).center());
		assertEquals(new Point(200, 200), figures().get(1).center());
	}

	/**
	 * The Font menu is the fourth menu, and every entry in it is treated as a submenu. A missing
	 * face, style or size fails the test with the pair it looked for.
	 */
	JMenuItem fontItem(String submenu, String item) {
		JMenu font = editor.menuBar().getMenu(3);
		for (int i = 0; i < font.getItemCount(); i++) {
			JMenu sub = (JMenu)font.getItem(i);
			if (sub.getText().equals(submenu)) {
				for (int j = 0; j < sub.getItemCount(); j++) {
					if (sub.getItem(j).getText().equals(item)) {
						return sub.getItem(j);
					}
				}
			}
		}
		throw new AssertionError(submenu + " " + item);
	}

	@Test
	void fontMenuAppliesToSelectedAndNewTextAndIsKeptForTheNextStart() {
		File props = new File(ChemProps.PROPS_FILE);
		try {
			// The formula tool asks for text in a dialog, answered with NaCl. A click then places
			// the formula at 150,150.
			answering(() -> toolButton("formula").doClick(), DrawingToolsTest.typing("NaCl"));
			click(150, 150);
			useTool("edit");
			click(150, 150);
			edt(() -> {
				fontItem("Face", "Serif").doClick();
				fontItem("Style", "Bold").doClick();
				fontItem("Size", "20").doClick();
			});
			// The chosen face, style and size apply both to the selected text and to the editor
			// state's font for new text, and they are written to the properties file.
			assertEquals(new Font("Serif", Font.BOLD, 20), ((CH.ifa.draw.figures.TextFigure)only()).getFont());
			assertEquals(new Font("Serif", Font.BOLD, 20), editor.editorState().getFont());
			assertTrue(props.exists());

			// A new editor reads that file at start. The editor field is repointed so fontItem
			// reads the new menu, whose radio items must show the saved choices.
			ChemDraw next = onEdt(() -> new ChemDraw());
			try {
				EditorTestSupport nextSupport = this;
				nextSupport.editor = next;
				assertTrue(fontItem("Size", "20").isSelected());
				assertTrue(fontItem("Face", "Serif").isSelected());
				assertTrue(fontItem("Style", "Bold").isSelected());
				assertEquals(new Font("Serif", Font.BOLD, 20), next.editorState().getFont());
			} finally {
				edt(() -> next.dispose());
			}
		} finally {
			props.delete();
		}
	}

	@Test
	void penAndFillColorsApplyToTheSelection() {
		place("circle", 100, 100);
		useTool("edit");
		click(100, 100);
		// Within the colour tool, the first combo sets the pen colour and the second sets the
		// fill.
		List<JComboBox> combos = find(find(editor.getContentPane(), ColorTool.class).get(0), JComboBox.class);
		edt(() -> {
			combos.get(0).setSelectedItem(Color.red);
			combos.get(1).setSelectedItem(Color.green);
		});
		assertEquals(Color.red, AbstractShape.getPenColor(only()));
		assertEquals(Color.green, AbstractShape.getFillColor(only()));
		// Fill index 0 means no fill, so the shape becomes unfilled.
		edt(() -> combos.get(1).setSelectedIndex(0));
		assertFalse(AbstractShape.isFilled(only()));
		// The last pen entry opens a colour chooser. Orange picked there becomes both the shape's
		// pen colour and the editor state's pen colour, and Undo goes back to red.
		answering(() -> combos.get(0).setSelectedIndex(combos.get(0).getItemCount() - 1), d -> {
			find(d, JColorChooser.class).get(0).setColor(Color.orange);
			button(d, "OK").doClick();
		});
		assertEquals(Color.orange, AbstractShape.getPenColor(only()));
		assertEquals(Color.orange, editor.editorState().getPenColor());
		menu("Edit", "Undo");
		assertEquals(Color.red, AbstractShape.getPenColor(only()));
	}
}
