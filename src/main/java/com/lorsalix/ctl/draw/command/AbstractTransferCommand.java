/*
 * Base for commands that move a fixed set of figures between a drawing view and the system
 * clipboard. The figures come from the view's z-ordered selection when the command is built, and
 * subclasses then remove, serialize or re-insert that same set. The clipboard receives the figures
 * written out as XML text.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.FigureEnumerator;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.xml.CanvasXMLWriter;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;
import java.util.Vector;

public abstract class AbstractTransferCommand
		extends UndoableCommand {

	protected DrawingView mView;

	protected AbstractTransferCommand(String name, DrawingView view) {
		super(name, view.selectionZOrdered());
		mView = view;
	}
	protected void removeFigures() {
		Vector v = new Vector(Arrays.asList(mShapes));
		mView.drawing().removeAll(v);
		mView.clearSelection();
	}
	protected void copyToClipboard() {
		Vector v = new Vector(Arrays.asList(mShapes));
		FigureEnumerator figEnum = new FigureEnumerator(v);
		copyToClipboard(figEnum);
	}
	
	/**
	 * An empty enumeration leaves the clipboard unchanged. Any failure while writing the XML or
	 * reaching the clipboard is only logged and is not passed on to the caller.
	 */
	public static void copyToClipboard(FigureEnumeration figEnum) {
		if(figEnum.hasMoreElements()) {
			try {
				String content = CanvasXMLWriter.writeXML(figEnum).toString();
				Clipboard clipboard =
					Toolkit.getDefaultToolkit().getSystemClipboard();
				clipboard.setContents(new StringSelection(content), null);
			}
			catch(Exception ex) {
				Debug.printStackTrace(ex);
			}
		}
	}
	/**
	 * Each figure is moved by (dx, dy), added to the view and selected. The figure that add
	 * returns is stored back into mShapes, so later removal and undo act on the instance the view
	 * holds. Null entries are logged and skipped.
	 */
	protected void insertFigures(int dx, int dy) {
		// Clearing first means only the inserted figures end up selected.
		mView.clearSelection();
		for(int i=0; i<mShapes.length; i++) {
			Figure figure = mShapes[i];
			if(figure == null) {
				Debug.println("null figure in AbstractTransferCommand!");
				continue;
			}
			figure.moveBy(dx, dy);
			figure = mView.add(figure);
			mView.addToSelection(figure);
			mShapes[i] = figure;
		}
	}
	public DrawingView getView() { return mView; }

}
