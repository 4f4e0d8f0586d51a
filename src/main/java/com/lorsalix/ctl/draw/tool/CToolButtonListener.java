package com.lorsalix.ctl.draw.tool;

/**
 * Interface to notify about tool change events
 */
public interface CToolButtonListener {
	/**
	 * Called with the button whose tool was chosen.
	 */
	void toolSelectionChanged(CToolButton toolButton);
}
