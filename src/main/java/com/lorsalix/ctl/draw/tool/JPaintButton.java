/*
 * Makes a toolbar button whose icon draws a given figure fitted into a 30x30 box, with the
 * button's tooltip text centered over it in an 8-point font. Entering and leaving the button flips
 * the icon's selected flag, and on the next paint this changes the background from light gray to
 * gray. The figure is the object passed in, and the icon resizes it through displayBox when it is
 * built and on every paint.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

public class JPaintButton extends JButton {
	
	public static final Font TINY_FONT = new Font("SansSerif", Font.PLAIN, 8);

	PaintIcon mIcon;
	/**
	 * The figure to paint on the button.
	 */
	Figure mFigure;

	/**
	 * Constructor for JPaintButton.
	 */
	public JPaintButton(Figure figure, String toolTip) {
		mFigure = figure;
		mIcon = new PaintIcon(figure);
		setIcon(mIcon);
		setBorderPainted(true);
		setContentAreaFilled(true);
		setToolTipText(toolTip);
		setEnabled(true);
		// Sizes the button to the icon, 30 by 30.
		setSize(mIcon.getIconWidth(), mIcon.getIconHeight());
		setMargin(new Insets(0, 0, 0, 0));
		setHorizontalAlignment(CENTER);
		setVerticalAlignment(CENTER);

		addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				// Only the flag changes here. The darker background appears whenever the icon is
				// next painted.
				mIcon.setSelected(true);
			}

			public void mouseExited(MouseEvent e) {
				mIcon.setSelected(false);
			}

		});
	}

	class PaintIcon implements Icon {

		public static final int ICON_WIDTH = 30;

		boolean mIsSelected = false;
		/**
		 * The Figure drawn by this icon.
		 */
		Figure mFigure;
		/**
		 * The height of the Icon.
		 */
		int mHeight = 30;
		/**
		 * The width of the Icon.
		 */
		int mWidth = ICON_WIDTH;

		/*
		 * Constructor for PaintIcon.
		 */
		public PaintIcon(Figure figure) {
			mFigure = figure;
			// Gives the figure a display box before the first paint.
			mFigure.displayBox(new Rectangle(0, 0, mWidth, mHeight));
		}

		/**
		 * @see javax.swing.Icon#getIconHeight()
		 */
		public int getIconHeight() {
			return mHeight;
		}

		/**
		 * @see javax.swing.Icon#getIconWidth()
		 */
		public int getIconWidth() {
			return mWidth;
		}

		/**
		 * @see javax.swing.Icon#paintIcon(Component, Graphics, int, int)
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color backgroundColor = Color.lightGray;
			if (mIsSelected) {
				backgroundColor = Color.gray;
			}
			g.setColor(backgroundColor);
			g.fillRect(x, y, mWidth, mHeight);
			g.setColor(Color.black);
			// Inset one pixel at the top left. For the 30x30 icon the figure box is 29x29 at (x+1,
			// y+1).
			Rectangle rect = new Rectangle(x + 1, y + 1, mWidth - 1,
					mHeight - 1);
			// Every paint moves and resizes the shared figure to where the icon is being drawn.
			mFigure.displayBox(rect);
			mFigure.draw(g);
			// The icon must be painted on a JPaintButton, since the label text comes from the
			// button's tooltip.
			String text = ((JPaintButton) c).getToolTipText();
			Dimension dim = AbstractShape.textExtent(TINY_FONT, text);
			g.setFont(TINY_FONT);
			// Centers the text. For example, text 20 wide and 8 high starts at x + (29 - 20) / 2 =
			// x + 4, with its baseline at y + 14 + 4.
			g.drawString(text, x + (rect.width - (int) dim.getWidth()) / 2, y
					+ (rect.height / 2) + ((int) dim.getHeight() / 2));
		}

		public void setSelected(boolean isSelected) {
			mIsSelected = isSelected;
		}
	}
}
