package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.framework.Figure;

import java.awt.Point;

/**
 * Implemented by figures which have an initial orientation during creation,
 * e.g. lines start in the direction of a gesture.
 */
public interface IDirectional
  {

  /**
   * Allow this shape to decide what it needs to do about its orientation.
   * Returns the figure that should be oriented.
   */
  public Figure orient(Point origin, Point corner);
  }
