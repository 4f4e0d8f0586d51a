/*
 * Creates the start or stop random-motion command, choosing by the editor's current
 * Brownian-motion flag. It also keeps the Animator and starting positions those commands share.
 * Every instance is registered in a static list so that killAllAnimation can end any running
 * animator.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.samples.javadraw.Animator;

import com.lorsalix.ctl.draw.ChemDraw;

import java.awt.Point;
import java.util.Vector;

public class RandomMotionCommandFactory extends CommandFactory {
  private Animator mAnimator;
  private Point[] mAnimationStartPositions;
  
  /**
   * Ends each active animator but does not clear it or reset the editor flag.
   */
  public static void killAllAnimation() {
    for (int i = 0; i < sInstances.size(); i++) {
      RandomMotionCommandFactory factory = (RandomMotionCommandFactory)sInstances.get(i);
      if (factory.animator() != null) 
        factory.animator().end();
    }
  }
  
  public RandomMotionCommandFactory() {
    super("Stop/Start Random Motion");
    sInstances.add(this);
  }
  
  /**
   * Holds every factory ever constructed, and nothing removes them.
   */
  private static Vector sInstances = new Vector();

  public UndoableCommand create(DrawingView view) {
    ChemDraw editor = (ChemDraw)view.editor();
    // When motion is running, the next command stops it; otherwise the next command starts it.
    if (editor.editorState().isBrownianMotion())
      return new EndRandomMotionCommand(view, this);
    else
      return new StartRandomMotionCommand(view, this);
  }

  public boolean canEnable(DrawingView view) {
    return true;
  }

  public Animator animator() {
    return mAnimator;
  }
  
  public void animator(Animator animator) {
    mAnimator = animator;
  }

  public Point[] animationStartPositions() {
    return mAnimationStartPositions;
  }
  
  public void animationStartPositions(Point[] animationStartPositions) {
    mAnimationStartPositions = animationStartPositions;
  }
}
