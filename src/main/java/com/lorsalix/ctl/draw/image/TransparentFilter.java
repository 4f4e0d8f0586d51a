package com.lorsalix.ctl.draw.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * An image filter that makes a particular image color transparent
 */
public class TransparentFilter extends RGBImageFilter
{
  int	rgb;

  public TransparentFilter(int rgb)
  {
    // The filter does not use pixel position, so a palette can be filtered instead of each pixel.
    canFilterIndexColorModel = true;
    this.rgb = rgb;
  }

  /** constructor that takes a Color argument */
  public TransparentFilter(Color color)
  {
    // The alpha byte is masked off, leaving only the colour bits to compare.
    this(color.getRGB() & 0x00ffffff);
  }

  /** converts all pixels colored rgb to be transparent */
  public int filterRGB(int x, int y, int rgb)
  {
   int ret;

   // Only a pixel of exactly the target's colour matches, whatever its alpha. Alpha becomes 0,
   // which makes the pixel transparent.
   if ((rgb & 0x00ffffff) == this.rgb) {
     ret = 0 | (rgb & this.rgb);
   } else {
     ret = rgb;
   }

   return ret;
  }
}
