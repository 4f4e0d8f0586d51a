package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;

import com.lorsalix.ctl.draw.FancyButton;

/**
 * A button that holds its corresponding tool and notifies the view's editor
 * when it is pressed.
 *
 * @see CH.ifa.draw.framework.Tool
 */
public class CToolButton extends FancyButton {
	private Tool fTool;
	private String fName;

	public CToolButton(DrawingView view, String iconName, String pressedIconName, String toolname, Tool tool) {
		super(iconName, pressedIconName, toolname);
		fTool = tool;
		fName = toolname;

		// The view's editor must implement CToolButtonListener, or this cast fails when the button
		// is built.
		addActionListener(new ToolButtonListener(this, (CToolButtonListener)view.editor()));
	}
    public Tool tool(){
		return fTool;
	}
    public String name() {
		return fName;
	}
}
