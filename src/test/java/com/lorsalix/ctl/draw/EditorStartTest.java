/*
 * Checks the editor right after it opens: the window and canvas are showing, the menu bar holds
 * File, Edit, Arrange and Font in that order, the colour tool has two combo boxes, and there are
 * as many palette buttons as entries in DEFAULT_TOOLS, each with a normal and a selected icon.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsalix.ctl.draw.tool.CSelectionTool;
import com.lorsalix.ctl.draw.tool.CToolButton;
import com.lorsalix.ctl.draw.tool.ColorTool;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class EditorStartTest extends EditorTestSupport {

	@Test
	void startShowsMenusColorsPaletteAndCanvasWithMoveSelectActive() {
		assertTrue(onEdt(() -> editor.isShowing() && view.isShowing()));
		List<String> menus = new ArrayList<>();
		for (int i = 0; i < editor.menuBar().getMenuCount(); i++) {
			menus.add(editor.menuBar().getMenu(i).getText());
		}
		assertEquals(list("File", "Edit", "Arrange", "Font"), menus);
		ColorTool colors = find(editor.getContentPane(), ColorTool.class).get(0);
		assertEquals(2, find(colors, JComboBox.class).size());

		List<CToolButton> buttons = find(editor.getContentPane(), CToolButton.class);
		assertEquals(ChemDraw.DEFAULT_TOOLS.length, buttons.size());
		for (CToolButton b : buttons) {
			// The button's name is the failure message, so a missing icon names its tool.
			assertTrue(b.getIcon().getIconWidth() > 0 && b.getSelectedIcon().getIconWidth() > 0, b.name());
		}
		// The selection tool behind the edit button must be the active tool, and that button must
		// show as selected.
		assertTrue(editor.tool() instanceof CSelectionTool);
		assertSame(toolButton("edit").tool(), editor.tool());
		assertTrue(toolButton("edit").isSelected());
	}
}
