/*
 * Base for factories that build a drawing tool for a view and give it a toolbar button; subclasses
 * implement create.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;

import com.lorsalix.ctl.draw.ChemDraw;

abstract public class AbstractToolFactory {
	/**
	 * Creates the tool for the given target drawing view.
	 */
    abstract Tool create(DrawingView targetView);

    protected CToolButton createToolButton(DrawingView targetView, String toolCode, Tool tool) {
        // Entries 1 to 3 of the tool code's array give the normal icon, pressed icon and tool
        // name, with icons resolved under ChemDraw.IMAGE_PATH.
        String[] buttonStrArray = ToolFactory.getToolButtonStrArray(toolCode);
        String iconName = buttonStrArray[1];
        String pressedIcon = buttonStrArray[2];
        String toolName = buttonStrArray[3];
        return new CToolButton(targetView,
		                      ChemDraw.IMAGE_PATH + iconName,
		                      ChemDraw.IMAGE_PATH + pressedIcon,
		                      toolName, tool);
    }

}
