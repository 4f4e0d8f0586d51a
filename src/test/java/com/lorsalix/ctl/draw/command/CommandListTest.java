/*
 * Tests CommandList's undo and redo bookkeeping with Logged, a command that writes each execute
 * and unexecute to log and whose undoable and executable flags each test can switch. Before each
 * test, linkMenu gives the list a view and undo and redo menu items, so the tests can check which
 * items the list enables.
 */
package com.lorsalix.ctl.draw.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import CH.ifa.draw.standard.StandardDrawingView;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandListTest {

	List<String> log = new ArrayList<>();
	CommandList list = new CommandList();
	JMenuItem undo = new JMenuItem(), redo = new JMenuItem();

	class Logged extends UndoableCommand {
		boolean mUndoable = true, mExecutable = true;

		Logged(String name) {
			super(name);
		}

		public void execute() {
			log.add("do " + name());
		}

		public void unexecute() {
			log.add("undo " + name());
		}

		public boolean isUnExecutable() {
			return mUndoable;
		}

		public boolean isExecutable() {
			return mExecutable;
		}
	}

	@BeforeEach
	void linkMenu() {
		list.setView(new StandardDrawingView(null, 10, 10));
		list.setUndoMenuItem(undo);
		list.setRedoMenuItem(redo);
	}

	@Test
	void undoSkipsCommandsThatCannotBeUndone() {
		// A command that cannot be undone is passed over. Undo reverses move, the only undoable
		// entry, after which the undo item is disabled and redo is enabled. Redo runs move again.
		Logged motion = new Logged("motion");
		motion.mUndoable = false;
		list.execute(new Logged("move"));
		list.execute(motion);
		list.unexecute();
		assertEquals(List.of("do move", "do motion", "undo move"), log);
		assertFalse(undo.isEnabled());
		assertTrue(redo.isEnabled());
		list.reexecute();
		assertEquals("do move", log.get(3));
	}

	@Test
	void aNewCommandDropsTheRedoHistory() {
		// Executing a new command after an undo discards the redo history.
		list.execute(new Logged("a"));
		list.unexecute();
		list.execute(new Logged("b"));
		assertFalse(list.canReexecuteCommand());
		assertFalse(redo.isEnabled());
		assertTrue(undo.isEnabled());
	}

	@Test
	void nothingToUndoOrRedoAndNonExecutableCommandsChangeNothing() {
		// Undo and redo on an empty list do nothing. A command that reports itself not executable
		// is neither run nor recorded.
		list.unexecute();
		list.reexecute();
		Logged refused = new Logged("refused");
		refused.mExecutable = false;
		list.execute(refused);
		assertTrue(log.isEmpty());
		assertFalse(list.canUnexecuteCommand());
	}
}
