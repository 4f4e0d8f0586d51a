/*
 * Swing menu whose items each run a command built by a CommandFactory. Items and factories are
 * kept in parallel: the n-th non-separator component belongs to the n-th entry of mFactories. Both
 * checkEnabled(view) and actionPerformed walk the components, skip separators and count, to
 * recover that index. A chosen item asks its factory for a command on the editor's current view.
 * If one comes back, it is handed to the editor, which must be a ChemDraw, to execute.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.application.DrawApplication;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.util.CommandMenu;

import com.lorsalix.ctl.draw.ChemDraw;

import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

public class CCommandMenu
		extends CommandMenu {

	/**
	 * Factories in the order their items were added; this order must match the order of
	 * non-separator items.
	 */
	private Vector mFactories = new Vector();
	private DrawApplication mEditor;

	public CCommandMenu(String name, DrawApplication editor) {
		super(name);
		mEditor = editor;
	}

	public synchronized void add(CommandFactory item) {
		add(item, null, null);
	}

	public synchronized void add(
			CommandFactory factory,
			MenuShortcut shortcut) {
		add(factory, shortcut, null);
	}

	public synchronized void add(
			CommandFactory factory,
			MenuShortcut shortcut,
			KeyStroke keyStroke) {
		// The item label is the factory name, which enable(name, state) later matches against.
		JMenuItem mi = new JMenuItem(factory.name());
		mi.addActionListener(this);
		add(mi);
		mFactories.addElement(factory);
		if(shortcut != null) {
			// The key of the MenuShortcut becomes the mnemonic, while keyStroke supplies the
			// accelerator.
			mi.setMnemonic(shortcut.getKey());
		}
		if(keyStroke != null) {
			mi.setAccelerator(keyStroke);
		}
	}
	public synchronized void remove(CommandFactory item) {
		System.out.println("not implemented");
	}

	public synchronized void remove(MenuItem item) {
		System.out.println("not implemented");
	}

	/**
	 * Only the first item whose label equals name is changed; later items with the same label are
	 * left as they are.
	 */
	public synchronized void enable(String name, boolean state) {
		for(int i=0; i<getItemCount(); i++) {
			JMenuItem item = getItem(i);
			// Separators have no item and are skipped, as in actionPerformed.
			if(getMenuComponent(i) instanceof JSeparator) continue;
			if(name.equals(item.getLabel())) {
				item.setEnabled(state);
				return;
			}
		}
	}

	public synchronized void checkEnabled() {
		System.out.println("not implemented");
	}
	/**
	 * Each item is enabled or disabled by its own factory's canEnable for the given view.
	 */
	public synchronized void checkEnabled(DrawingView view) {
		int factoryIndex = 0;
		for(int i=0; i<this.getMenuComponentCount(); i++) {
			if(getMenuComponent(i) instanceof JSeparator) continue;
			// factoryIndex counts only non-separator components, so it stays aligned with
			// mFactories.
			CommandFactory factory = (CommandFactory)mFactories.elementAt(factoryIndex);
			this.getMenuComponent(i).setEnabled(factory.canEnable(view));
			factoryIndex++;
		}
	}

	/**
	 * The clicked item is found by identity. If the factory returns null, for example Group with
	 * fewer than two figures, nothing is executed.
	 */
	public void actionPerformed(ActionEvent e) {
		int factoryIndex = 0;
		Object source = e.getSource();
		for(int i=0; i<this.getItemCount(); i++) {
			JMenuItem item = getItem(i);
			if(getMenuComponent(i) instanceof JSeparator) continue;
			if(source == item) {
				CommandFactory factory = (CommandFactory)mFactories.elementAt(factoryIndex);
				UndoableCommand cmd = factory.create(mEditor.view());
				if(cmd != null) {
					ChemDraw chemDraw = (ChemDraw)mEditor;
					chemDraw.execute(cmd);
				}
				return;
			}
			factoryIndex++;
		}
	}


}
