/*
 * Tool factory for figures picked through a Chooser. create builds a ChooserTool whose prototype
 * FigureFactory makes from the tool type, and the tool's button also opens the chooser when
 * pressed. The tool and button share one chooser, so a choice made from the button is reused on
 * the tool's next click.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.Tool;

import com.lorsalix.ctl.draw.figure.FigureFactory;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A factory for creating tools that wrap Figures
 * The given prototype Figure will be wrapped into a CreationTool that is
 * associated with a tool button.
 */
class ChooserFactory extends AbstractToolFactory {
	private String  mToolType;
	private Chooser mChooser;

    ChooserFactory(String tool_type, Chooser chooser) {
        mToolType = tool_type;
        mChooser  = chooser;
    }
    Tool create(DrawingView targetView) {
    	return new ChooserTool(targetView, FigureFactory.createShape(mToolType), mChooser);
    }
    protected CToolButton createToolButton(DrawingView targetView, String toolCode, Tool tool) {
	        CToolButton button = super.createToolButton(targetView, toolCode, tool);
	        button.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent ae) {
	                ChooserTool chooserTool = (ChooserTool)tool;
	            	Figure figure = FigureFactory.createShape(mToolType);
	                CToolButton myButton = (CToolButton)ae.getSource();
	                Point buttonUpperLeft = myButton.getLocationOnScreen();
	                // Puts the chooser just right of the button, top edges aligned: a button at
	                // screen point (10, 200) that is 32 wide puts it at (42, 200).
	                Point chooserUpperLeft = new Point((int)buttonUpperLeft.getX()+myButton.getWidth(),(int)buttonUpperLeft.getY());
	            	chooserTool.chooser().setUpperLeft(chooserUpperLeft);
	            	chooserTool.chooser().choose(figure);
	            }
	        });
	        return button;
	}
}
