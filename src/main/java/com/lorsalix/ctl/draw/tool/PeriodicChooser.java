/*
 * Shows a modal dialog with a small periodic table and option checkboxes, and turns the element
 * picked there into settings on a BallMoleculeFigure. Because the dialog is modal, doChoose blocks
 * in setVisible(true) until a mouse click (selectAndClose), Escape (deselectAndClose) or closing
 * the window hides it. Each of these first sets mSelectedElement, and doChoose reads it after the
 * dialog closes. A ChemProps setting decides whether the ion checkbox is shown.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.chemsense.periodic.Element;
import com.lorsalix.chemsense.periodic.TinyPeriodicTable;
import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.ChemProps;
import com.lorsalix.ctl.draw.figure.BallMoleculeFigure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class PeriodicChooser extends Chooser {

	/**
	 * The third argument makes the dialog modal. Its owner is a new Frame that is never shown.
	 */
	private JDialog mDialog = new JDialog(new Frame(),
			"Choose an element or ion", true);
	private TinyPeriodicTable mTable;
	Element mSelectedElement;
	private JCheckBox mFixedElementSize;
	private JCheckBox mUseIon;

	public PeriodicChooser() {
		super();
		mDialog.getContentPane().add(createContentPanel());
		mDialog.pack();
		mDialog.setResizable(false);
		mDialog.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// Closing the window counts as a cancel, so doChoose returns null.
				mSelectedElement = null;
			}

		});
		// Bound on the root pane, so Escape cancels whichever child has the focus.
		mDialog.getRootPane().registerKeyboardAction(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				deselectAndClose();
			}

		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		mDialog.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				selectAndClose();
			}

		});
	}

	public PeriodicChooser(Component c) {
		this();
		// this() has already packed the dialog, so its size is known when it is positioned
		// relative to c.
		mDialog.setLocationRelativeTo(c);
	}

	/**
	 * The shape must be a BallMoleculeFigure. The same shape is returned, modified, when an
	 * element was picked, and null otherwise.
	 */
	protected Figure doChoose(Figure shape) {
		mDialog.toFront();
		mDialog.setVisible(true);
		if (mTable.isElementSelected() && mSelectedElement != null) {
			BallMoleculeFigure ballshape = (BallMoleculeFigure) shape;
			if (mUseIon.isSelected()) {
				ballshape.setIon(mSelectedElement);
			} else {
				ballshape.setElement(mSelectedElement);
			}
			if (mFixedElementSize.isSelected()) {
				// Math.floor(67.5) gives 67, the fixed radius used when uniform size is checked.
				ballshape.setAtomicRadius((int)
						Math.floor(67.5));
			}
			return shape;
		}
		return null;
	}

	public void setUpperLeft(Point p) {
		mDialog.setLocation(p);
	}

	private JPanel createContentPanel() {
		mUseIon = new JCheckBox("Draw stable ion (if any) instead of atom");
		mUseIon.setFont(ChemDraw.BUTTON_FONT);
		mUseIon.setSelected(false);
		mUseIon.setBackground(Color.white);
		mFixedElementSize =
				new JCheckBox("Draw all same size (ignore atomic/ionic radius)");
		mFixedElementSize.setFont(ChemDraw.BUTTON_FONT);
		mFixedElementSize.setSelected(false);
		mFixedElementSize.setBackground(Color.white);
		JPanel checkboxes = new JPanel(new BorderLayout(0, 0));
		// Preferences say to display ion checkbox?
		boolean isShowStable = true;
		String isShowSetting = new ChemProps().getProps().
				getProperty(ChemProps.IS_SHOW_STABLE_ION);
		if (isShowSetting != null) {
			isShowStable = "true".equalsIgnoreCase(isShowSetting);
		}
		if (isShowStable) {
			// When the checkbox is hidden it stays unselected, as set above, so doChoose always
			// calls setElement.
			checkboxes.add(mUseIon, BorderLayout.NORTH);
		}
		checkboxes.add(mFixedElementSize, BorderLayout.SOUTH);
		checkboxes.setBackground(Color.white);
		mTable = new TinyPeriodicTable();
		JPanel chooserpane = new JPanel(new BorderLayout(5, 5));
		chooserpane.add(mTable, BorderLayout.CENTER);
		chooserpane.add(checkboxes, BorderLayout.SOUTH);
		chooserpane.setBorder(new EmptyBorder(10, 10, 5, 5));
		chooserpane.setBackground(Color.white);
		return chooserpane;
	}

	final void selectAndClose() {
		// Takes whatever element the table currently reports. doChoose only uses it if the table
		// also reports a selection.
		mSelectedElement = mTable.getCurrentElement();
		mDialog.setVisible(false);
	}

	final void deselectAndClose() {
		mSelectedElement = null;
		mDialog.setVisible(false);
	}

	/**
	 * Shows just the table in a 285x160 frame, without the dialog or its checkboxes.
	 */
	public static void main(String args[]) {
		Frame f = new Frame();
		f.add(new TinyPeriodicTable());
		f.setSize(285, 160);
		f.setVisible(true);
	}
}
