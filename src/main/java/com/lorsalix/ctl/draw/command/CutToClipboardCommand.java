/*
 * Cut copies the selected figures to the clipboard as XML and removes them; undo re-inserts them
 * unmoved.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;

public class CutToClipboardCommand
		extends AbstractTransferCommand {
	
	public CutToClipboardCommand(DrawingView view) {
		super("Cut", view);
	}
	public void unexecute() {
		insertFigures(0, 0);
	}
	public void execute() {
		copyToClipboard();
		removeFigures();
		getView().checkDamage();
	}

}
