/*
 * Builds a grid of mutually exclusive tool buttons from a list of tool codes, letting ToolFactory
 * make each button for the editor's view, and selects the first button made.
 */
package com.lorsalix.ctl.draw.tool;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.ChemDraw;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class ToolPanel extends JPanel{
    public static final int START_CURSOR = 1;
    private ButtonGroup mButtonGroup = new ButtonGroup();
    private CToolButton mFirstButton=null;
    /* construct a panel from a list of tool codes */
    public ToolPanel(ChemDraw editor, String [] toolNames)
    {
	// More than 16 codes gives 3 columns, fewer than 7 gives 1, otherwise 2; e.g. 20 codes fill 3
	// columns in 7 rows, since a row count of 0 lets GridLayout add rows as needed.
	int cols=2;
	if (toolNames!=null)
	    {
		if(toolNames.length>16)
		    cols=3;
		if(toolNames.length<7)
		    cols=1;
	    }
        setLayout(new GridLayout(0,cols,1,1));
        if (toolNames != null)
        {
            for (int i= 0; i< toolNames.length; i++)
            {
                CToolButton button = 
			ToolFactory.createToolButton(editor.view(),toolNames[i]);
                // Codes without a factory are skipped, so the first button comes from the first
                // code that yields one.
                if (button == null)
                {
                    Debug.println("null button from ToolFactory.createToolButton");
                }
                else
                {
		    mButtonGroup.add(button);
		    add(button);
		    if(mFirstButton==null)
			mFirstButton=button;
                }
            }
        }
	if (mFirstButton!=null){ 
	    mFirstButton.setSelected(true);
	}
    }

    public CToolButton firstButton(){
	return mFirstButton;
    }
}
