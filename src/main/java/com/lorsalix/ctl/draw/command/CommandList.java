package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;

import com.lorsalix.ctl.Debug;

import java.util.Stack;

import javax.swing.JMenuItem;

/**
 * Maintains an ordered list of commands which have been executed. Also
 * provides for undo/redoing of the list.
 */
public class CommandList
		implements Cloneable {

	private Stack mExecutedCommands = new Stack();
	private Stack mUnexecutedCommands = new Stack();
	private JMenuItem mUndoMenu;
	private JMenuItem mRedoMenu;
	private DrawingView mView;

	/**
	 * Executes and tracks UndoableCommands, then refreshes the
	 * menu state and the view.
	 * @param command an UndoableCommand
	 */
	public void execute(UndoableCommand command) {
		// A new command makes the redo history invalid, so it is dropped first.
		mUnexecutedCommands.removeAllElements();
		_execute(command);
		updateMenuEnable();
		mView.checkDamage();
	}

	private void _execute(UndoableCommand command) {
		// A command that is not executable is neither run nor recorded.
		if(command.isExecutable()) {
			command.execute();
			mExecutedCommands.push(command);
		}
	}


	/**
	 * Undoes the most recent command that can be unexecuted.
	 */
	public void unexecute() {
		if(mExecutedCommands.size() > 0) {
			UndoableCommand command = (UndoableCommand)mExecutedCommands.pop();
			// Commands that cannot be undone are popped and discarded until an undoable one is
			// found; if none is, the stack ends up empty.
			while(!command.isUnExecutable() && mExecutedCommands.size() > 0) {
				command = (UndoableCommand)mExecutedCommands.pop();
			}
			if(command.isUnExecutable()) {
				command.unexecute();
				mUnexecutedCommands.push(command);
			}
			updateMenuEnable();
			mView.checkDamage();
		}
	}


	/**
	 * Executes again the most recently undone command.
	 */
	public void reexecute() {
		if(mUnexecutedCommands.size() > 0) {
			UndoableCommand command = (UndoableCommand)mUnexecutedCommands.pop();
			// Redo goes through the same executability check; a command that is no longer
			// executable is lost from both stacks.
			_execute(command);
			updateMenuEnable();
		}
	}
	/**
	 * Empty the list.
	 */
	public void reset() {
		mExecutedCommands.removeAllElements();
		mUnexecutedCommands.removeAllElements();
		updateMenuEnable();
	}

	/**
	 * Returns true if there are some commands in the list that can be unexecuted.
	 */
	public boolean canUnexecuteCommand() {
		return !mExecutedCommands.empty();
	}

	/**
	 * Returns true if there are some commands in the list that can be reexecuted again.
	 */
	public boolean canReexecuteCommand() {
		return !mUnexecutedCommands.empty();
	}


	/**
	 * Makes a duplicate of this command list.
	 */
	public CommandList duplicate() {
		CommandList duplicate = null;
		try {
			// The stacks are copied, so each list keeps its own history of the same commands.
			duplicate = (CommandList)clone();
			duplicate.mExecutedCommands = (Stack)mExecutedCommands.clone();
			duplicate.mUnexecutedCommands = (Stack)mUnexecutedCommands.clone();
		}
		catch(CloneNotSupportedException e) {
			Debug.println("Can't duplicate command list");
		}
		return duplicate;
	}

	public void setUndoMenuItem(JMenuItem undo) {
		mUndoMenu = undo;
	}
	public void setRedoMenuItem(JMenuItem redo) {
		mRedoMenu = redo;
	}
	public void setView(DrawingView view) { mView = view; }

	public void updateMenuEnable() {
		if(mUndoMenu != null) {
			mUndoMenu.setEnabled(canUnexecuteCommand());		}
		if(mRedoMenu != null) {
			mRedoMenu.setEnabled(canReexecuteCommand());
		}
		if(mView != null) {
			mView.checkDamage();
		}
	}

}
