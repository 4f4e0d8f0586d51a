/*
 * An empty class that holds no state and defines no behaviour.
 */
package com.lorsalix.ctl.draw.figure;

public class ImageShape
  {
  }
