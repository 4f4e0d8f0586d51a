package com.lorsalix.ctl.draw.image;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

/**
 * A cache for thumbnail images
 */
class ThumbnailCache
{
  protected int mWidth;					// width of thumbnail images
  protected int mHeight;		// height of thumbnail images
  protected Hashtable mThumbnails;					// hash table of thumbnail images

  public ThumbnailCache(int width, int height)
  {
    mWidth = width;
    mHeight = height;
    mThumbnails = new Hashtable();
  }
  
  public void flush(Image image)
  {
    mThumbnails.remove(image);
  }

  /** gets a thumbnail version of the given image */
  public Image getThumbnail(Image image)
  {
    // get existing thumbnail
    Image ret = (Image)mThumbnails.get(image);

    // A size-based thumbnail is cached only once both dimensions are known; until then a full-size
    // placeholder is rebuilt on every call.
    if (ret == null) {
      // retry building the thumbnail once the image size is known
      ImageObserver observer = new ImageObserver() {
        public boolean imageUpdate(Image image, int flags, int x, int y,
          int w, int h)
        {
          // Once the size arrives the thumbnail is built and cached; returning false stops further
          // updates. The rebuilt grid buttons do not pick it up until the grid is rebuilt.
          if (0 != (flags & (ImageObserver.WIDTH|ImageObserver.HEIGHT))) {
            getThumbnail(image);
            return false;
          }
          return true;
        }
      };

      // get size
      int width = image.getWidth(observer);
      int height = image.getHeight(observer);

      // scale to the full thumbnail size if the image size is unknown
      if (width == -1 || height == -1) {
        ret = image.getScaledInstance(mWidth, mHeight, Image.SCALE_REPLICATE);
      } else {
        // we need to shrink the image. compute the shrink dimensions
        int smallWidth;
        int smallHeight;

        // compute the new dimensions
        if (width * mHeight < height * mWidth) {
          // height is the limiting factor
          smallHeight = mHeight;
          // Integer division truncates, so a very thin image is kept at least 1 wide.
          smallWidth = Math.max(1, width * smallHeight / height);
        } else {
          // width is the limiting factor
          smallWidth = mWidth;
          smallHeight = Math.max(1, height * smallWidth / width);
        }
        Image thumbnail = image.getScaledInstance(
          smallWidth, smallHeight, Image.SCALE_REPLICATE);
        mThumbnails.put(image, thumbnail);
        ret = thumbnail;
      }
    }

    return ret;
  }
}
