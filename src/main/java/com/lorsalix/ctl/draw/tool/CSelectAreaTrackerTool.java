package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.AbstractTool;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Selects the figures inside a rubber-band rectangle dragged on empty canvas. The selection tool
 * has already cleared the selection unless shift is held, so with shift the figures are added to
 * it.
 */
public class CSelectAreaTrackerTool extends AbstractTool {

	private Point mAnchor;
	private Rectangle mArea;

	public CSelectAreaTrackerTool(DrawingView view) {
		super(view);
	}

	public void mouseDown(MouseEvent e, int x, int y) {
		mAnchor = new Point(x, y);
		mArea = new Rectangle(mAnchor);
	}

	public void mouseDrag(MouseEvent e, int x, int y) {
		mArea = new Rectangle(mAnchor);
		mArea.add(x, y);
		// The view repaints first; the band is drawn over it once that repaint is done.
		view().checkDamage();
		final Rectangle band = mArea;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Graphics g = ((JComponent) view()).getGraphics();
				if (g != null) {
					g.setColor(Color.gray);
					g.drawRect(band.x, band.y, band.width, band.height);
					g.dispose();
				}
			}
		});
	}

	public void mouseUp(MouseEvent e, int x, int y) {
		FigureEnumeration figEnum = view().drawing().figures();
		while (figEnum.hasMoreElements()) {
			Figure figure = figEnum.nextFigure();
			if (mArea.contains(figure.displayBox())) {
				view().addToSelection(figure);
			}
		}
		view().checkDamage();
	}
}
