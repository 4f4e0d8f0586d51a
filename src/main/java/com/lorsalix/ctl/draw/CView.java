/*
 * Shows a CDrawing on screen, keeps the drawing told of the view's size, turns arrow keys into
 * undoable nudge commands, and prints itself as one page. keyPressed sends arrow codes to
 * handleCursorKey, which builds a command from a shared factory and passes it to the ChemDraw
 * editor's execute, so nudges can be undone like other edits; all other keys go to the editor's
 * current tool. Every size, bounds or visibility change passes the view's size to the drawing as
 * its bounce bounds. The preferred size comes from the drawing's extent, so the view grows with
 * its content.
 */
package com.lorsalix.ctl.draw;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.FigureEnumerator;
import CH.ifa.draw.standard.StandardDrawingView;

import com.lorsalix.ctl.draw.command.NudgeCommandFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

/**
   This is a subclass of CH.ifa.draw.standard.StandardDrawingView
   that works with a CDrawing, handles arrow-key nudging and
   can be printed.
*/
public class CView extends StandardDrawingView implements Printable {

  public static final int NO_VALUE = -1;
  private static final int WIDTH_DEFAULT = 400;
  private static final int HEIGHT_DEFAULT = 300;
    /**
     * The four factories are static, so every view shares them. Each holds a command label and a
     * unit step as dx, dy. Up is (0, -1) because screen y grows downward.
     */
    private static final NudgeCommandFactory sRightArrowFactory 
	= new NudgeCommandFactory("Nudge Right", 1, 0);
    private static final NudgeCommandFactory sLeftArrowFactory 
	= new NudgeCommandFactory("Nudge Left", -1, 0);
    private static final NudgeCommandFactory sUpArrowFactory 
	= new NudgeCommandFactory("Nudge Up", 0, -1);
    private static final NudgeCommandFactory sDownArrowFactory 
	= new NudgeCommandFactory("Nudge Down", 0, 1);

  /**
   * Uses the default size of 400 by 300.
   */
  public CView(ChemDraw frame) {
    this(frame, WIDTH_DEFAULT, HEIGHT_DEFAULT);
  }

  public CView(ChemDraw frame, int width, int height) {
    super(frame, width, height);
      setBackground(Color.white);
  }

  /**
   * Clears the selection before removing the figures, so the selection never holds figures that
   * are no longer in the drawing.
   */
  public void clear() {
      clearSelection();
      getDrawing().removeAll();
  }

  public boolean isEmpty() {
      return getDrawing().figureCount() == 0;
  }

  /**
   * The superclass paints first, then drawAll draws the drawing's contents on top.
   */
  public void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      drawAll(graphics);
  }

  public ChemDraw getEditor() {
    return (ChemDraw)editor();
  }

  public boolean hasSelectedShapes() {
    return (selectionCount() != 0);
  }

    /**
     * Both go straight to paintComponent, so update requests and plain repaints run the same
     * painting sequence.
     */
    public void paint(Graphics g) {
	paintComponent(g);
    }
    public void update(Graphics g) {
	paintComponent(g);
    }

  // Gives a type-tightened version of the method
  // from our super.
  public CDrawing getDrawing() {
    return (CDrawing)drawing();
  }

  /**
   * Copies the z-ordered selection into an array of the same length. An empty selection gives a
   * zero-length array.
   */
  public Figure[] selectionArray() {
      Vector selected = selectionZOrdered(); // depth-ordered vector
      Figure[] result = new Figure[selected.size()];
      FigureEnumerator figEnum = new FigureEnumerator(selected);
      int i = 0;
      while (figEnum.hasMoreElements()) {
	  result[i] = figEnum.nextFigure();
	  i++;
      }
      return result;
  }

    // Printing. Currently prints only the first page.
    public int print(Graphics g, PageFormat pf, int pi) 
	throws PrinterException {
	// Only page index 0 exists. Any index of 1 or more returns NO_SUCH_PAGE, which ends the print
	// job after one page.
	if (pi >= 1) { return Printable.NO_SUCH_PAGE; }

	Graphics2D g2 = (Graphics2D)g;
	// The caller's transform is saved and restored so the one-inch offset (72 units at 72 per
	// inch) applies only while this view paints.
	AffineTransform saveXform = g2.getTransform();
	AffineTransform translateAT = new AffineTransform();
	translateAT.translate(72.0, 72.0);
	g2.transform(translateAT);
	paintComponent(g); // call our own loop to print children
	g2.setTransform(saveXform);

	return PAGE_EXISTS;
    }

    /**
     * Each resize overload and setVisible calls super first, so setDrawingBounceBounds reads the
     * new size.
     */
    public void setSize(Dimension d) {
	super.setSize(d);
	setDrawingBounceBounds();
    }

    public void setSize(int width, int height) {
	super.setSize(width, height);
	setDrawingBounceBounds();
     }

    public void setBounds(Rectangle r) {
	super.setBounds(r);
	setDrawingBounceBounds();
    }

    public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	setDrawingBounceBounds();
    }

    public void setVisible(boolean isVisible) {
	super.setVisible(isVisible);
	setDrawingBounceBounds();
    }

    /**
     * The visible rectangle is empty until the view is shown or laid out. In that case the full
     * bounds are used, so a view that is not yet shown reports 400 by 300, not 0 by 0.
     */
    protected void setDrawingBounceBounds() {
	Rectangle r = getVisibleRect(); // may have zero extents
	if (r.width == 0 || r.height == 0) {
	    r = getBounds();
	}
	getDrawing().setBounceBounds(new Dimension(r.getSize()));
    }

    /** KeyListener interface method */
    public void keyPressed(KeyEvent e) {
	// checkDamage runs after both branches, so the changes from a nudge or from a tool's key
	// handling get repainted.
	int code = e.getKeyCode();
	if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP 
	    || code == KeyEvent.VK_RIGHT || code == KeyEvent.VK_LEFT) {
	    handleCursorKey(code);
	}
	else {
	    tool().keyDown(e, code);
	}

	checkDamage();
    }

    public Dimension getPreferredSize() {
	return getDrawing().getDrawingExtent();
    }

    /* Moves the selected objects with the arrow keys by executing
       the matching nudge command. */
  protected void handleCursorKey(int key) {
      // This check repeats keyPressed's filter, so the message branch is reached only when the
      // method is called directly with another key code.
      if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP 
	  || key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_LEFT) {
        switch (key) {
        case KeyEvent.VK_RIGHT:
	    getEditor().execute(sRightArrowFactory.create(this));
	    break;
        case KeyEvent.VK_LEFT:
	    getEditor().execute(sLeftArrowFactory.create(this));
	    break;
        case KeyEvent.VK_UP:
	    getEditor().execute(sUpArrowFactory.create(this));
	    break;
        case KeyEvent.VK_DOWN:
	    getEditor().execute(sDownArrowFactory.create(this));
	    break;
        };
      }
      else {
	System.out.println("unexpected code in handleCursorKey: " + key);
      }
  }

}
