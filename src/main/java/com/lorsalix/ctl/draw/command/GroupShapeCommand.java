package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.util.Geom;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.figure.GroupShape;
import com.lorsalix.ctl.draw.figure.LineShape;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Groups figures into one GroupShape; unexecute ungroups them back, applying the group's scale and
 * rotation to each member.
 */
public class GroupShapeCommand extends UndoableCommand {
  protected GroupShape mPeeledGroup; // composing GroupShape, unwrapped into named member
  protected DrawingView mView; // view we operate on
  protected Figure mDecoratedGroupShape; // decorator wrapped version
  
  public GroupShapeCommand(DrawingView view, Figure[] shapes) {
    super("Group", shapes);
    mView = view;
    mPeeledGroup = new GroupShape();
  }
  
  /**
   * Builds an ungroup-first command from an existing group; mShapes is filled from the group's
   * members in enumeration order.
   */
  protected GroupShapeCommand(String name, DrawingView view, Figure decoratedGroup, GroupShape peeledGroup) {
    super(name);
    mView = view;
    mDecoratedGroupShape = decoratedGroup;
    mPeeledGroup = peeledGroup;
    mShapes = new Figure[peeledGroup.figureCount()];
    int i = 0;
    for (FigureEnumeration figEnum = mPeeledGroup.decompose(); figEnum.hasMoreElements(); i++)
      mShapes[i] = figEnum.nextFigure();
  }
  
  public void execute() {
    group();
  }
  
  public void unexecute() {
    ungroup();
  }
  
  /**
   * Returns early when there is nothing to ungroup, leaving the view unchanged.
   */
  protected void ungroup() {
    if (mDecoratedGroupShape == null || mPeeledGroup == null || mShapes.length == 0) {
      Debug.println("ungroup called with null or 0 case");
      return;
    }
    mView.clearSelection();
    mView.remove(mDecoratedGroupShape);
    mView.remove(mPeeledGroup);
    mGroupBox = AbstractShape.modelBox(mPeeledGroup);

    
    AffineTransform scaleTrans = null;
    AffineTransform rotateTrans = null;
    AffineTransform  combinedTrans = null;
    double groupTheta = 0.0;
    Point groupCenter = null;
    // Scaling is anchored at the group's top-left corner: translate there, scale, translate back.
    if (mPeeledGroup.isScaling()) {
      scaleTrans = new AffineTransform();
      Rectangle groupBox = mPeeledGroup.displayBox();
      scaleTrans.translate(groupBox.x, groupBox.y);
      scaleTrans.scale(mPeeledGroup.getXscale(), mPeeledGroup.getYscale());
      scaleTrans.translate(-groupBox.x, -groupBox.y);
      
      // combinedTrans starts as the scale and gets the rotation appended, so centers are scaled
      // then rotated.
      combinedTrans = (AffineTransform)scaleTrans.clone();
    }
    
    if (AbstractShape.isAngled(mPeeledGroup)) {
      groupCenter = Geom.center(mPeeledGroup.displayBox());
      rotateTrans = new AffineTransform();

      if (combinedTrans == null)
        combinedTrans = (AffineTransform)rotateTrans.clone();
      double angle = AbstractShape.getAngle(mPeeledGroup);
      
      rotateTrans.rotate(angle, groupCenter.x,  groupCenter.y);
      combinedTrans.rotate(angle, groupCenter.x,  groupCenter.y);
     
      // The signed angle is recovered from cos(theta); acos gives only 0..pi, so the sign is
      // restored from the group angle below.
      double costheta = rotateTrans.getScaleX();
      groupTheta = Math.acos(costheta);
      
      if (AbstractShape.getAngle(mPeeledGroup) < 0)
        groupTheta = -groupTheta;
    }
    
    // Saved sizes are rebuilt on every transformed ungroup so that group() can restore them by
    // index.
    if (combinedTrans != null) {
      if (mOrigFigureSizes == null)
        mOrigFigureSizes = new ArrayList(mPeeledGroup.figureCount());
      mOrigFigureSizes.clear();
    }
    
    int i = 0;
    for (FigureEnumeration figEnum = mPeeledGroup.decompose(); figEnum.hasMoreElements(); i++) {
      Figure figure = figEnum.nextFigure();
      // Connected lines are left untransformed; their endpoints follow the shapes they connect to.
      boolean isConnected = ((figure instanceof LineShape) && ((LineShape)figure).isConnected());
      // Each saved entry is indexed like the loop index; group() reads them back by the same
      // index.
      if (combinedTrans != null)
        mOrigFigureSizes.add(new SaveSize(figure));
      if (combinedTrans != null && !isConnected) {
        Rectangle finalRect = AbstractShape.modelBox(figure);
        
        Rectangle orig = (Rectangle)finalRect.clone();
        if (scaleTrans != null) {
          Point2D transLoc = scaleTrans.transform(orig.getLocation(), null);
        
          Point origBottomRight = new Point(orig.x+orig.width, orig.y+orig.height);
          Point2D transBotRight = scaleTrans.transform(origBottomRight, null);
          
          // Width and height come from the scaled corners, e.g. width 10 at x-scale 2 gives 20.
          finalRect.setSize( 
              (int)Math.round(transBotRight.getX() - transLoc.getX()),
              (int)Math.round(transBotRight.getY() - transLoc.getY()));
        }
        double wHalf = finalRect.width / 2.0;
        double hHalf = finalRect.height / 2.0;
        
        // get the correct new center after angle transform and move the rect of the figure to that
        Point figCenter = Geom.center(orig);
        // The figure's own center is moved through scale and rotation; the box is then placed
        // around it.
        Point2D transCenter = combinedTrans.transform(figCenter, null);
        
        // NOTE: only top left bounds is used when a figure is drawn or moved
        finalRect.setLocation((int)Math.round(transCenter.getX()-wHalf), (int)Math.round(transCenter.getY()-hHalf));
        figure.displayBox(finalRect);
        
        // now remove the rotation of the group transform being applied to the figure specifically
        // so our shape acts as if it were affined ungroup by the transform
        if (rotateTrans != null) {
          double angle = AbstractShape.getAngle(figure);
          // The figure keeps the group's rotation as its own angle, so its look is unchanged after
          // ungrouping.
          AbstractShape.setAngle(figure, angle+groupTheta);
        }
      }

      mShapes[i] = mView.add(figure);
      mView.addToSelection(mShapes[i]);
    }

    // Members now belong to the view; the group is emptied so it does not hold them too.
    mPeeledGroup.removeAll();
  }
  

  // save initial scale/rotation information for the undo
  class SaveSize {
    private Rectangle r;
    private double angle;
    public SaveSize(Figure figure) {
      r = AbstractShape.modelBox(figure);
      angle = AbstractShape.getAngle(figure);
    }
  }
  protected ArrayList mOrigFigureSizes;
  protected Rectangle mGroupBox; // the group's box just before ungroup
  
  /**
   * Removes each shape from the view and collects it into the group; with no shapes nothing
   * happens.
   */
  protected void group() {
    if (mShapes.length == 0) {
      Debug.println("group called with 0 shapes");
      return;
    }
    mView.clearSelection();
    if (mPeeledGroup == null)
      mPeeledGroup = new GroupShape();
    mPeeledGroup.removeAll();
    for (int i = 0; i < mShapes.length; i++) {
      Figure figure = mView.remove(mShapes[i]);
      if (figure != null) {
        // The figure returned by remove replaces the stored one, so the group holds what the view
        // held.
        mShapes[i] = figure;
        
        // since the scaling is already applied to BP and if you have a bond
        // connected to two scaled BP Shapes they will reposition themselves
        // based on the rectangle that was used originally upon construction.
        // this code here solves that issue but dont apply it to lines that
        // are connected - there scaling is reapplied by the source and destination objects
        // for them
        boolean isConnected = ((figure instanceof LineShape) && ((LineShape)figure).isConnected());

        // Bounds check guards against fewer saved sizes than shapes, e.g. when none were saved.
        if (mOrigFigureSizes!= null && i < mOrigFigureSizes.size() && !isConnected) {
          SaveSize save = (SaveSize)mOrigFigureSizes.get(i);
          AbstractShape.basicDisplayBox(figure, save.r);
          AbstractShape.setAngle(figure, save.angle);
        }

      }
      mPeeledGroup.add(mShapes[i]);
    }
    // add() resets the group's scale; the box it had before ungroup sets the scale again
    if (mGroupBox != null)
      mPeeledGroup.displayBox(mGroupBox);
    
    // The view may wrap the group; that returned figure is what ungroup later removes.
    mDecoratedGroupShape = mView.add(mPeeledGroup);
    mView.addToSelection(mDecoratedGroupShape);
  }
}
