/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.samples.javadraw;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.standard.SelectionTool;

/**
 * The sample application's selection tool.
 */
public class MySelectionTool extends SelectionTool {

	public MySelectionTool(DrawingView view) {
		super(view);
	}
}
