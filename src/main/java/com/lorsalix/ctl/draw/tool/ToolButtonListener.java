package com.lorsalix.ctl.draw.tool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes a button's action event to the observer, naming the button that was pressed.
 */
class ToolButtonListener implements ActionListener 
{ 
    CToolButton mToolButton;
    CToolButtonListener mObserver;
    ToolButtonListener(CToolButton tool , CToolButtonListener observer){ 
        mToolButton=tool; 
        mObserver=observer; 
    }
    public void actionPerformed(ActionEvent ae) { 
        mObserver.toolSelectionChanged(mToolButton); 
    }
}
