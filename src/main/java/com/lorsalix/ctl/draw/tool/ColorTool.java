/*
 * Builds a toolbar panel with two color pickers, one for the pen and one for the fill, each made
 * of a label, a swatch showing the current color and a combo box of preset colors. Picking a
 * preset, or a custom color from the chooser opened by the "More..." entry, goes through
 * setPenColor or setFillColor. These store the color, update the editor state, including whether
 * shapes are penned or filled at all, and recolor any selected shapes through an editor command.
 * The listener then repaints the swatch. Combo entries are drawn by ComboBoxRenderer, which
 * recognises the two sentinel colors by reference.
 */
package com.lorsalix.ctl.draw.tool;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.ChemProps;
import com.lorsalix.ctl.draw.command.ChangeShapeAttributeCommand;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ColorTool extends JPanel {

	/**
	 * Shared by both the "Pen:" and "Fill:" labels.
	 */
	private static Font LABEL_FONT = new Font("SansSerif", Font.PLAIN, 10);
	/**
	 * The fill starts as the None sentinel, which matches FILL_COLORS[0], the combo's initial
	 * index, and the fill swatch starting in the panel background.
	 */
	private Color mFillColor = NONE_COLOR;
	/**
	 * The pen starts black, which matches PEN_COLORS[0], the pen combo's initial index.
	 */
	private Color mPenColor = Color.black;

	/**
	 * A sentinel compared with == in the listeners, the setters and the renderer, so only this
	 * exact object means "no pen" or "no fill".
	 */
	public static final Color NONE_COLOR = ChemProps.TRANSPARENT_COLOR;
	public static Color PEN_INI_COLOR = Color.black;
	/**
	 * A sentinel matched by reference, not by RGB value, so another Color with the same components
	 * would be applied as an ordinary color. Selecting it opens the chooser, and the renderer
	 * shows it as "More...".
	 */
	private static final Color MORE_COLOR = new Color(28, 28, 28);
	private static final Dimension SWATCH_DIM = new Dimension(10, 10);
	private static final Dimension COMBO_DIM = new Dimension(40, 15);
	private static final Dimension CLABEL_SIZE = new Dimension(40, 15);
	private static final Color[] PEN_COLORS = {
			Color.black, Color.white, Color.red, Color.magenta, Color.pink,
			Color.yellow, Color.green, Color.cyan, Color.blue, Color.gray,
			Color.darkGray, MORE_COLOR
	};

	/**
	 * NONE_COLOR comes first, so index 0 selects "no fill".
	 */
	private static final Color[] FILL_COLORS = {
			NONE_COLOR, Color.black, Color.white, Color.red, Color.magenta,
			Color.pink, Color.yellow, Color.green, Color.cyan, Color.blue,
			Color.gray, Color.darkGray, MORE_COLOR
	};
	private ChemDraw mEditor;
	private JPanel mPenSwatch = new JPanel();
	private JPanel mFillSwatch = new JPanel();

	public ColorTool(ChemDraw editor) {
		super();
		mEditor = editor;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setAlignmentX(LEFT_ALIGNMENT);
		setAlignmentY(TOP_ALIGNMENT);

		JComboBox penList = new JComboBox(PEN_COLORS);
		penList.setPreferredSize(COMBO_DIM);
		// Index 0 is set before the action listener is added, so construction does not call
		// setPenColor or touch the editor.
		penList.setSelectedIndex(0);
		penList.setAlignmentY(BOTTOM_ALIGNMENT);
		penList.setRenderer(new ComboBoxRenderer(this));
		penList.setMaximumRowCount(30);
		penList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Get the source of the component, which is our combo
				// box.
				JComboBox cb = (JComboBox) e.getSource();
				Color selected_color = (Color) cb.getSelectedItem();
				Color tool_color = selected_color;
				// The cast holds only because penList is added directly to this panel; nesting it
				// in another container would throw ClassCastException here.
				ColorTool tool = (ColorTool) cb.getParent();
				if (selected_color == MORE_COLOR) {
					// The chooser opens on the current pen color. If it is cancelled it returns
					// null, the pen color stays as it was, and the swatch is repainted with the
					// old color.
					tool_color = tool.showColorPicker(mPenColor);
					if (tool_color != null) {
						tool.setPenColor(tool_color);
					} else {
						tool_color = tool.mPenColor;
					}
				} else {
					tool.setPenColor(tool_color);
					// The None sentinel is shown on the swatch as the panel's own background, not
					// as the sentinel color.
					if (selected_color == NONE_COLOR) {
						tool_color = tool.getBackground();
					}
				}
				mPenSwatch.setBackground(tool_color);
			}
		});

		JLabel penlabel = new JLabel("Pen: ");
		penlabel.setFont(LABEL_FONT);
		// A 20-pixel left inset separates this group from whatever comes before it in the flow
		// layout.
		penlabel.setBorder(new EmptyBorder(0, 20, 0, 0));
		penlabel.setAlignmentY(BOTTOM_ALIGNMENT);
		add(penlabel);
		mPenSwatch.setPreferredSize(SWATCH_DIM);
		// The swatch's starting color is read from the public static PEN_INI_COLOR when the panel
		// is built.
		mPenSwatch.setBackground(PEN_INI_COLOR);
		mPenSwatch.setBorder(new LineBorder(Color.black));
		mPenSwatch.setAlignmentY(BOTTOM_ALIGNMENT);
		add(mPenSwatch);
		add(penList);

		JComboBox fillList = new JComboBox(FILL_COLORS);
		fillList.setPreferredSize(COMBO_DIM);
		fillList.setRenderer(new ComboBoxRenderer(this));
		fillList.setMaximumRowCount(30);
		// As with the pen list, the initial selection is made before the listener exists, so no
		// fill command runs at startup.
		fillList.setSelectedIndex(0);
		fillList.setForeground(Color.gray);
		fillList.setAlignmentY(BOTTOM_ALIGNMENT);
		fillList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Get the source of the component, which is our combo
				// box.
				JComboBox cb = (JComboBox) e.getSource();
				Color selected_color = (Color) cb.getSelectedItem();
				Color tool_color = selected_color;
				// The same cast rule applies: fillList must stay a direct child of this panel.
				ColorTool tool = (ColorTool) cb.getParent();
				if (selected_color == MORE_COLOR) {
					tool_color = tool.showColorPicker(mFillColor);
					if (tool_color != null) {
						tool.setFillColor(tool_color);
					} else {
						tool_color = tool.mFillColor;
					}
				} else {
					tool.setFillColor(tool_color);
					if (selected_color == NONE_COLOR) {
						tool_color = tool.getBackground();
					}
				}
				mFillSwatch.setBackground(tool_color);
			}
		});

		JLabel fillLabel = new JLabel("Fill: ");
		fillLabel.setBorder(new EmptyBorder(0, 20, 0, 0));
		fillLabel.setFont(LABEL_FONT);
		fillLabel.setAlignmentY(BOTTOM_ALIGNMENT);
		add(fillLabel);
		mFillSwatch.setPreferredSize(SWATCH_DIM);
		// Because the fill starts as None, the swatch starts in the panel background, just as a
		// later choice of None paints it.
		mFillSwatch.setBackground(getBackground());
		mFillSwatch.setBorder(new LineBorder(Color.black));
		mFillSwatch.setAlignmentY(BOTTOM_ALIGNMENT);
		add(mFillSwatch);
		add(fillList);

	}

	/**
	 * Returns the picked color, or null if the dialog is cancelled. Callers treat null as "keep
	 * the current color".
	 */
	public Color showColorPicker(Color currentColor) {
		// A null parent uses Swing's shared owner frame, so no frame is left behind per pick.
		return JColorChooser.showDialog(null, "Color Chooser",
				currentColor);
	}

	/**
	 * Passing NONE_COLOR turns the editor's penned flag off. Any other color turns it on. Selected
	 * shapes get the color under the "FrameColor" attribute.
	 */
	public void setPenColor(Color c) {
		mPenColor = c;
		mEditor.editorState().setPenned(c != NONE_COLOR);
		mEditor.editorState().setPenColor(c);
		changeSelectedShapes("FrameColor", c);
	}

	/**
	 * Mirrors setPenColor, but sets the filled flag and applies the "FillColor" attribute.
	 */
	public void setFillColor(Color c) {
		mFillColor = c;
		mEditor.editorState().setFilled(c != NONE_COLOR);
		mEditor.editorState().setFillColor(c);
		changeSelectedShapes("FillColor", c);
	}

	private void changeSelectedShapes(String attributeName, Color c) {
		// With no selection only the editor state changes, and no command is built or executed.
		if (mEditor.view().selectionCount() > 0) {
			ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(
					mEditor.getView().selectionArray(),
					attributeName, c);
			mEditor.execute(cmd);
		}

	}

	/**
	 * Static, so both renderers share one instance of each border.
	 */
	private static final Border LINE_BORDER = new LineBorder(Color.black);
	private static final Border EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);

	static class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		private final ColorTool colorTool;

		public ComboBoxRenderer(ColorTool colorTool) {
			super();
			this.colorTool = colorTool;
			// A JLabel is not opaque by default. Without this call the background color, which is
			// the whole swatch, would not be painted.
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}

		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus) {
			/*
			 * Ordinary colors are shown as the label's background; the
			 * "More..." and "None" entries are shown as text.
			 */
			Color color = (Color) value;
			// Sentinels are rendered as black text on white, because their own color values are
			// not meant to be shown.
			if (color == MORE_COLOR) {
				setBackground(Color.white);
				setForeground(Color.black);
				setText("More...");
			} else if (color == NONE_COLOR) {
				setBackground(Color.white);
				setForeground(Color.black);
				setText("None");
			} else {
				// Foreground equals background, so the single-space text is invisible. The text
				// gives the label content while the cell shows only the color.
				setBackground(color);
				setForeground(color);
				setText(" ");
			}

			// The highlighted entry gets a black line border instead of the usual selection
			// colors.
			if (isSelected) {
				setBorder(LINE_BORDER);
			} else {
				setBorder(EMPTY_BORDER);
			}

			setPreferredSize(CLABEL_SIZE);

			// The same label is reconfigured and returned for every cell.
			return this;
		}
	}
}
