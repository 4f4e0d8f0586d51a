/*
 * Shows a modal dialog with a grid of arc figures and returns a copy of the one the user clicks.
 * doChoose waits in setVisible(true) until selectAndClose or deselectAndClose hides the dialog,
 * then returns mResult, which those methods set before hiding. Closing the window or pressing
 * Escape leaves the result null.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.CurvedShape;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class ArcChooser extends Chooser {
	private String       mPrompt = "Choose an Arc";
	private JDialog      mDialog;
	private Figure       mResult;
	/**
	 * Grid order follows this array at four per row: row one has no arrows, row two clockwise
	 * arrows, row three counterclockwise arrows.
	 */
	private CurvedShape[] ALL_ARCS = {
				new CurvedShape(90),new CurvedShape(120),
				new CurvedShape(180),new CurvedShape(270),
				new CurvedShape(90,new CurvedShape.ClockWiseArrow()),
				new CurvedShape(120,new CurvedShape.ClockWiseArrow()),
				new CurvedShape(180,new CurvedShape.ClockWiseArrow()),
				new CurvedShape(270,new CurvedShape.ClockWiseArrow()),
				new CurvedShape(90,new CurvedShape.CounterClockWiseArrow()),
				new CurvedShape(120,new CurvedShape.CounterClockWiseArrow()),
				new CurvedShape(180,new CurvedShape.CounterClockWiseArrow()),
				new CurvedShape(270,new CurvedShape.CounterClockWiseArrow())
			};
	private ArrayList    mButtons = new ArrayList();
	private int MAX_COLS = 4;

	public ArcChooser() {
		mResult = null;
		// Modal, so setVisible(true) in doChoose does not return until the dialog is hidden again.
		mDialog = new JDialog(new Frame(), mPrompt, true);
		mDialog.getContentPane().add(createContentPanel());
		mDialog.pack();
		mDialog.setResizable(false);
		mDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				deselectAndClose();
			}
		});
		// Bound on the root pane, so Escape cancels whichever button has the focus.
		mDialog.getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deselectAndClose();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	protected Figure doChoose(Figure figure) {
		mDialog.toFront();
		mDialog.setVisible(true);
		return mResult;
	}
	private Component createContentPanel() {
    	// With 12 arcs and 4 columns this gives 3 rows.
    	int numRows = ALL_ARCS.length / MAX_COLS;
		int numCols = MAX_COLS;
		JPanel panel = new JPanel(new GridLayout(numRows, numCols,4,4));

		for (int i = 0; i < ALL_ARCS.length; i++) {
			// Final so the click listener can hand back a copy of it; the button keeps painting
			// this instance.
			final CurvedShape figure = ALL_ARCS[i];
			// The tooltip shows only the angle, so the three arcs of the same angle share one
			// tooltip text.
			String toolTip = "" + figure.getDegreesOfArc();
			JButton button = new JPaintButton(figure, toolTip);
            button.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                	selectAndClose((Figure)figure.clone());
                }
            });

            mButtons.add(button);
            panel.add(button);
        }
        panel.invalidate();
        return panel;
	}
	public void setUpperLeft(Point upperLeft) {
		mDialog.setLocation(upperLeft);
	}
	/**
	 * mResult is set before hiding, because hiding releases doChoose, which then reads it.
	 */
	public void selectAndClose(Figure figure) {
		mResult = figure;
		mDialog.setVisible(false);
	}
	/**
	 * Clears the result so that doChoose returns null and Chooser.choose turns off reuse of the
	 * last figure.
	 */
	final void deselectAndClose() {
		mResult = null;
        mDialog.setVisible(false);
	}
}
