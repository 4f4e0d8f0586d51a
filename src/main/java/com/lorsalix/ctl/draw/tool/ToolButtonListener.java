/*
 * Forwards each button action to the observer as toolSelectionChanged, passing the button this
 * listener was built for.
 */
package com.lorsalix.ctl.draw.tool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolButtonListener implements ActionListener 
{ 
    CToolButton mToolButton;
    CToolButtonListener mObserver;
    ToolButtonListener(CToolButton toolButton , CToolButtonListener observer){ 
        mToolButton=toolButton; 
        mObserver=observer; 
    }
    public void actionPerformed(ActionEvent ae) { 
        mObserver.toolSelectionChanged(mToolButton); 
    }
}
