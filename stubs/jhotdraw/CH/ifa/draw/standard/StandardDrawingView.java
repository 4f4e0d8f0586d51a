/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingEditor;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.framework.Handle;
import CH.ifa.draw.framework.Tool;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel that shows a drawing with the handles of its selected figures, holds the selection and
 * sends its mouse and key input to the editor's current tool.
 */
public class StandardDrawingView extends JPanel
		implements DrawingView, MouseListener, MouseMotionListener, KeyListener {
	private DrawingEditor fEditor;
	private Drawing fDrawing;
	private Vector fSelection = new Vector();

	public StandardDrawingView(DrawingEditor editor, int width, int height) {
		fEditor = editor;
		setPreferredSize(new Dimension(width, height));
		setFocusable(true);
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
	}

	public void setDrawing(Drawing drawing) {
		fDrawing = drawing;
	}

	public Drawing drawing() {
		return fDrawing;
	}

	public DrawingEditor editor() {
		return fEditor;
	}

	/** The editor's current tool, which gets this view's input. */
	protected Tool tool() {
		return fEditor.tool();
	}

	/** Adds to the drawing and returns what the drawing stored. */
	public Figure add(Figure figure) {
		return fDrawing.add(figure);
	}

	public Figure remove(Figure figure) {
		return fDrawing.remove(figure);
	}

	public void addAll(Vector figures) {
		fDrawing.addAll(figures);
	}

	public void addToSelection(Figure figure) {
		if (!fSelection.contains(figure)) {
			fSelection.addElement(figure);
			fEditor.selectionChanged(this);
		}
	}

	public void removeFromSelection(Figure figure) {
		if (fSelection.removeElement(figure)) {
			fEditor.selectionChanged(this);
		}
	}

	/** Empties the selection and tells the editor, even when it was empty already. */
	public void clearSelection() {
		fSelection.removeAllElements();
		fEditor.selectionChanged(this);
	}

	public Vector selection() {
		return (Vector)fSelection.clone();
	}

	/** The selected figures in drawing order, back to front. */
	public Vector selectionZOrdered() {
		Vector result = new Vector(fSelection.size());
		for (FigureEnumeration k = fDrawing.figures(); k.hasMoreElements();) {
			Figure figure = k.nextFigure();
			if (fSelection.contains(figure)) {
				result.addElement(figure);
			}
		}
		return result;
	}

	public FigureEnumeration selectionElements() {
		return new FigureEnumerator(selection());
	}

	public int selectionCount() {
		return fSelection.size();
	}

	/** The handles of the selected figures. */
	public Vector selectionHandles() {
		Vector handles = new Vector();
		for (int i = 0; i < fSelection.size(); i++) {
			handles.addAll(((Figure)fSelection.elementAt(i)).handles());
		}
		return handles;
	}

	/** Paints the drawing, then the handles of the selected figures. */
	public void drawAll(Graphics g) {
		fDrawing.draw(g);
		Vector handles = selectionHandles();
		for (int i = 0; i < handles.size(); i++) {
			((Handle)handles.elementAt(i)).draw(g);
		}
	}

	/** Repaints the whole view. */
	public void checkDamage() {
		repaint();
	}

	public void mousePressed(MouseEvent e) {
		requestFocus();
		tool().mouseDown(e, e.getX(), e.getY());
		checkDamage();
	}

	public void mouseDragged(MouseEvent e) {
		tool().mouseDrag(e, e.getX(), e.getY());
		checkDamage();
	}

	public void mouseReleased(MouseEvent e) {
		tool().mouseUp(e, e.getX(), e.getY());
		checkDamage();
	}

	public void mouseMoved(MouseEvent e) {
		tool().mouseMove(e, e.getX(), e.getY());
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		tool().keyDown(e, e.getKeyCode());
		checkDamage();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
