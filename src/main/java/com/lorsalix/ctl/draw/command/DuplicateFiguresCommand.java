/*
 * Duplicates the selected figures. The constructor clones each selected figure without its
 * decoration, rewires the clones' line connections, offsets the clones and stores them as the
 * command's figures. Execute then inserts the clones and undo removes them. A cloned line connects
 * to the clone of its old target when that target was also selected, and otherwise to the original
 * target. The static helpers are public and work without a command instance.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.standard.DecoratorFigure;

import com.lorsalix.ctl.draw.figure.CAnimationDecorator;
import com.lorsalix.ctl.draw.figure.LineShape;
import com.lorsalix.ctl.draw.figure.ShapeVector;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class DuplicateFiguresCommand
		extends AbstractTransferCommand {

	public static final int OFFSET = 10;

	public DuplicateFiguresCommand(DrawingView view) {
		super("Duplicate", view);
		// Clones are made from undecorated figures in z-order, so index i of figures matches index
		// i of the selection.
		ShapeVector figures = duplicateRaw(view.selectionZOrdered());
		// The selection is read again so each original can be paired with its clone by index.
		connectBonds(getView().selectionZOrdered(), figures );
		// replace the originals with the duplicates
		Enumeration elements = figures.elements();
		int i = 0;
		Figure figure = null;
		while(elements.hasMoreElements()) {
			figure = (Figure)elements.nextElement();
			// The clones take the place of the originals, offset once by OFFSET pixels in each
			// direction, so every execute inserts the copies at the same place.
			figure.moveBy(OFFSET, OFFSET);
			// Overwrites the originals held by the command with their clones, position by
			// position.
			mShapes[i++] = figure;
		}
	}


	/**
	 * Returns clones of each figure's inner figure; decorators are not cloned, and the originals
	 * keep their decorations.
	 */
	public static ShapeVector duplicateRaw(Vector figures) {
		ShapeVector naked = new ShapeVector(figures.size());
		for(Iterator iter = figures.iterator(); iter.hasNext(); ) {
			Figure figure = (Figure) iter.next();
			Figure nakedFigure = peekBehindDecoration(figure);
			naked.add(nakedFigure.clone());
		}
		return naked;
	}

	/**
	 * Undo removes the inserted clones and clears the selection.
	 */
	public void unexecute() {
		removeFigures();
		mView.checkDamage();
	}

	public void execute() {
		insertFigures(0, 0);
	}

	/**
	 * Returns the position of raw in list, or -1 if absent. A CAnimationDecorator matches when it
	 * contains raw; any other figure matches only by identity.
	 */
	private static int getIndexOfContainedFigure(Vector list, Figure raw) {
		int i=0;
		for(Iterator iter = list.iterator(); iter.hasNext(); i++) {
			Figure figure = (Figure)iter.next();
			if(figure instanceof CAnimationDecorator) {
				CAnimationDecorator decorator = (CAnimationDecorator)figure;
				if(decorator.contains(raw)) return i;
			}
			else {
				if(figure == raw) return i;
			}
		}
		return -1;
	}

	/**
	 * The target's connector is looked up at the top-left corner of the old connector's display
	 * box.
	 */
	private static void connectStart(LineShape line, Figure target, Rectangle placeRect) {
		Connector conn = target.connectorAt(placeRect.x, placeRect.y);
		line.connectStart(conn);
	}

	private static void connectEnd(LineShape line, Figure target, Rectangle placeRect) {
		Connector conn = target.connectorAt(placeRect.x, placeRect.y);
		line.connectEnd(conn);
	}

	/**
	 * Restores the connections of the cloned lines. A line connected to a
	 * figure that was cloned too is connected to that clone; otherwise it is
	 * connected to the original target.
	 */
	public static void connectBonds(Vector oldlist, ShapeVector cloned) {
		// loop through the original list
		for(int i=0; i<oldlist.size(); i++) {
			Figure oldobject = (Figure)oldlist.get(i);
			Figure oldnaked = peekBehindDecoration(oldobject);
			if(oldnaked instanceof LineShape) {
				// only connect up line shapes.
				mirrorLineConnections(oldnaked, cloned, i, oldlist);
			}
		}
	}

	/**
	 * insertLine is the clone at the same index as the old line, with a decorator peeled off. For
	 * example, a bond at index 2 whose start atom is at index 0 of the selection connects to
	 * cloned.get(0), while a bond to an unselected atom stays attached to that atom.
	 */
	private static void mirrorLineConnections(Figure oldnaked, ShapeVector cloned, int i, Vector oldlist) {
		LineShape oldLine = (LineShape)oldnaked;
		LineShape insertLine = (LineShape) stripDecorationPermanently((Figure)cloned.get(i));
		if(oldLine.isStartConnected()) {
			Figure oldTarget = oldLine.startFigure();
			Rectangle targetRect = oldLine.start().displayBox();
			// A connected end with no target figure is left unconnected on the clone.
			if(oldTarget != null) {
				int index = getIndexOfContainedFigure(oldlist, oldTarget);
				if(index != -1) {
					connectStart(insertLine, (Figure)cloned.get(index), targetRect);
				}
				else {
					connectStart(insertLine, oldTarget, targetRect);
				}
			}
		}
		if(oldLine.isEndConnected()) {
			Figure oldTarget = oldLine.endFigure();
			Rectangle targetRect = oldLine.end().displayBox();
			if(oldTarget != null) {
				int index = getIndexOfContainedFigure(oldlist, oldTarget);
				if(index != -1) {
					connectEnd(insertLine, (Figure)cloned.get(index), targetRect);
				}
				else {
					connectEnd(insertLine, oldTarget, targetRect);
				}
			}
		}
	}
	/**
	 * Peels one decorator layer and returns the inner figure without putting it back; figures that
	 * are not decorators are returned as they are.
	 */
	public static Figure stripDecorationPermanently(Figure figure) {
		Figure stripped = figure;
		if(figure instanceof DecoratorFigure) {
			DecoratorFigure dec = (DecoratorFigure)figure;
			stripped = dec.peelDecoration();
		}
		return stripped;
	}
	/**
	 * Peels the inner figure off a decorator and re-attaches it at once with decorate, so only a
	 * look behind the decoration is taken.
	 */
	public static Figure peekBehindDecoration(Figure figure) {
		Figure stripped = figure;
		if(figure instanceof DecoratorFigure) {
			DecoratorFigure dec = (DecoratorFigure)figure;
			stripped = dec.peelDecoration();
			dec.decorate(stripped);
		}
		return stripped;
	}

}
