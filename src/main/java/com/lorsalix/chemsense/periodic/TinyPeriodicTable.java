package com.lorsalix.chemsense.periodic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A small periodic table in the usual 18-column layout, with the
 * lanthanides and actinides in two rows below. Clicking a cell makes that
 * element the current one and highlights it. The click is then passed on to
 * the mouse listeners of the enclosing window, so a dialog listening for
 * clicks still hears clicks on the table.
 */
public class TinyPeriodicTable extends JComponent {

	private static final int CELL_WIDTH = 15;
	private static final int CELL_HEIGHT = 13;
	private static final int COLUMNS = 18;
	private static final int MAIN_ROWS = 7;
	// Space between the main table and the lanthanide/actinide rows.
	private static final int GAP = 4;
	private static final Font SYMBOL_FONT = new Font("SansSerif", Font.PLAIN, 8);
	private static final Color GRID_COLOR = new Color(0xC0C0C0);
	private static final Color HIGHLIGHT_COLOR = new Color(0x000080);

	private Element[] mElements = Element.getElements();
	private Element mCurrentElement;
	private boolean mElementSelected;

	public TinyPeriodicTable() {
		setBackground(Color.white);
		setOpaque(true);
		Dimension size = new Dimension(COLUMNS * CELL_WIDTH + 1,
				(MAIN_ROWS + 2) * CELL_HEIGHT + GAP + 1);
		setPreferredSize(size);
		setMinimumSize(size);
		addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				Element picked = elementAt(e.getX(), e.getY());
				if (picked != null) {
					mCurrentElement = picked;
					mElementSelected = true;
					repaint();
				}
				passToWindow(e);
			}

		});
	}

	/**
	 * True once the user has picked an element.
	 */
	public boolean isElementSelected() {
		return mElementSelected;
	}

	/**
	 * The last element picked, or null if none was picked yet.
	 */
	public Element getCurrentElement() {
		return mCurrentElement;
	}

	/**
	 * Hands a click on to the enclosing window's own mouse listeners, which
	 * Swing would not call because this component consumes the click.
	 */
	private void passToWindow(MouseEvent e) {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window == null) {
			return;
		}
		MouseEvent converted = SwingUtilities.convertMouseEvent(this, e, window);
		MouseListener[] listeners = window.getMouseListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].mouseClicked(converted);
		}
	}

	/**
	 * Column and row of an element, counted from 0. Rows 7 and 8 are the
	 * lanthanides (Ce-Lu) and actinides (Th-Lr), starting under column 3.
	 */
	private static Point cellOf(int z) {
		if (z == 1) return new Point(0, 0);
		if (z == 2) return new Point(17, 0);
		if (z <= 18) {
			int row = z <= 10 ? 1 : 2;
			int offset = z - (row == 1 ? 3 : 11);
			return new Point(offset < 2 ? offset : offset + 10, row);
		}
		if (z <= 54) {
			int row = z <= 36 ? 3 : 4;
			return new Point(z - (row == 3 ? 19 : 37), row);
		}
		int row = z <= 86 ? 5 : 6;
		int offset = z - (row == 5 ? 55 : 87);
		if (offset <= 2) return new Point(offset, row);
		if (offset <= 16) return new Point(offset, row + 2);
		return new Point(offset - 14, row);
	}

	private int originX() {
		return Math.max(0, (getWidth() - getPreferredSize().width) / 2);
	}

	private int originY() {
		return Math.max(0, (getHeight() - getPreferredSize().height) / 2);
	}

	private int cellX(Point cell) {
		return originX() + cell.x * CELL_WIDTH;
	}

	private int cellY(Point cell) {
		int y = originY() + cell.y * CELL_HEIGHT;
		return cell.y >= MAIN_ROWS ? y + GAP : y;
	}

	private Element elementAt(int x, int y) {
		for (int i = 0; i < mElements.length; i++) {
			Point cell = cellOf(mElements[i].getNumber());
			int cx = cellX(cell);
			int cy = cellY(cell);
			if (x >= cx && x < cx + CELL_WIDTH && y >= cy && y < cy + CELL_HEIGHT) {
				return mElements[i];
			}
		}
		return null;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(SYMBOL_FONT);
		FontMetrics metrics = g.getFontMetrics();
		for (int i = 0; i < mElements.length; i++) {
			Element element = mElements[i];
			Point cell = cellOf(element.getNumber());
			int x = cellX(cell);
			int y = cellY(cell);
			Color text = Color.black;
			if (element == mCurrentElement) {
				g.setColor(HIGHLIGHT_COLOR);
				g.fillRect(x, y, CELL_WIDTH, CELL_HEIGHT);
				text = Color.white;
			}
			g.setColor(GRID_COLOR);
			g.drawRect(x, y, CELL_WIDTH, CELL_HEIGHT);
			String symbol = element.getSymbol();
			g.setColor(text);
			g.drawString(symbol, x + (CELL_WIDTH - metrics.stringWidth(symbol)) / 2 + 1,
					y + (CELL_HEIGHT + metrics.getAscent() - metrics.getDescent()) / 2 + 1);
		}
	}
}
