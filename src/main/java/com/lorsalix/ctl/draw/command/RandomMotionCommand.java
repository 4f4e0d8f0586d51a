/*
 * Shared logic for starting and stopping animated random motion of every figure in the drawing.
 * The factory holds the running Animator and the figures' starting locations, so a start command
 * and a later stop command made by the same factory can work on the same state. The editor's
 * Brownian-motion flag guards both directions. When motion ends, the figures are moved back to
 * their recorded starting locations.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.samples.javadraw.Animator;
import CH.ifa.draw.util.Animatable;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.CView;
import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.Point;
import java.util.Vector;

abstract class RandomMotionCommand extends UndoableCommand {
  DrawingView mView;
  RandomMotionCommandFactory mFactory;
  
  RandomMotionCommand(String name, DrawingView view, RandomMotionCommandFactory factory) {
    super(name);
    mView = view;
    mFactory = factory;
  }
  
  public DrawingView view() {
    return mView;
  }
  
  /**
   * Always false.
   */
  public boolean isUnExecutable() {
    return false;
  }
  
  protected void startRandomMotion() {
    ChemDraw editor = (ChemDraw)mView.editor();
    if (editor.editorState().isBrownianMotion()) {
      Debug.println("cannot start random motion since it is already started");
      return;
    }
    
    // Runs only when the drawing is Animatable and this factory has no animator. Otherwise nothing
    // starts and the Brownian-motion flag stays false.
    if (view().drawing() instanceof Animatable && mFactory.animator() == null) {
      Vector f = ((CView)view()).getDrawing().figureVec();
      Figure[] allFigures = (Figure[])f.toArray(new Figure[f.size()]);
      Point[] animationStartPositions = new Point[allFigures.length];
      for (int i = 0; i < animationStartPositions.length; i++) 
        animationStartPositions[i] = AbstractShape.getLocation(allFigures[i]);
      // Locations are recorded for all figures, not just selected ones, before animation starts.
      // endBrownianMotion later pairs them with current locations by index.
      mFactory.animationStartPositions(animationStartPositions);
        
      Animator animator = new Animator((Animatable)view().drawing(), view());
      animator.start();
      mFactory.animator(animator);
     
      editor.editorState().setBrownianMotion(true);
    }
    
 }
  
  protected void stopRandomMotion() {
    ChemDraw editor = (ChemDraw)mView.editor();
    if (!editor.editorState().isBrownianMotion()) {
      Debug.println("cannot stop random motion since it is already stopped");
      return;
    }
    
    // The flag is cleared before the animator is ended.
    editor.editorState().setBrownianMotion(false);
    endBrownianMotion();
  }
  
  protected void endBrownianMotion() {
    
    // Without an animator, for example when the drawing was not Animatable, nothing is moved back.
    if (mFactory.animator() != null) {
      mFactory.animator().end();
      mFactory.animator(null);
      
      Vector f = ((CView)view()).getDrawing().figureVec();
      Figure[] allFigures = (Figure[])f.toArray(new Figure[f.size()]);
      
      Point[] current = new Point[allFigures.length];
      for (int i = 0; i < allFigures.length; i++) {
        Figure figure = allFigures[i];
        current[i] = AbstractShape.getLocation(figure);
      }
      
      
      // Each offset is current minus start, so unexecute moves a figure from (30,40) back to a
      // start of (10,10). This pairing assumes the figure list has the same order and length as
      // when motion began.
      MoveCommand cmd = new MoveCommand(allFigures, mFactory.animationStartPositions(), current);
      cmd.unexecute();
      // add command to stack
      ((ChemDraw)view().editor()).execute(cmd);
    }
  }
}
