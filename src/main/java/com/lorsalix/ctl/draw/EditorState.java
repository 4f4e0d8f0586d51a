/*
 * Holds the current editing settings: pen and fill colors with their on/off flags, the current
 * font, the image source, and the Brownian-motion flag that ChemDraw.execute checks. The font
 * starts from the persisted ChemProps values. Each font setter replaces the Font and keeps its
 * other two attributes. The image setters store a path or URL and set the local flag to match.
 */
package com.lorsalix.ctl.draw;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.tool.ColorTool;

import java.awt.Color;
import java.awt.Font;

public class EditorState {
  private Color mPenColor; 
  private Color mFillColor; 
  private boolean mIsFilled;
  private boolean mIsPenned;
  private boolean mIsBrownianMotion;
  private transient String mLocalImagePath;
  private transient String mRemoteImageUrl;
  private transient boolean mIsImageLocal;

  private Font mCurrentFont;

  public EditorState() {
    mCurrentFont = new ChemProps().getFont();
    mIsImageLocal = true;
    mPenColor = ChemProps.DEFAULT_PEN_COLOR;
    // Starts drawing with a black pen and no fill.
    mFillColor = ColorTool.NONE_COLOR;
    mIsFilled = false;
    mIsPenned = true;
  }
  
    public String getLocalImagePath() { return mLocalImagePath; }
    public String getRemoteImageURL() { return mRemoteImageUrl; }
    public boolean isImageLocal() { return mIsImageLocal; }
    public boolean isFilled() { return mIsFilled; }
    public boolean isPenned() { return mIsPenned; }

  public Font getFont() {
    return mCurrentFont;
  }
  public Color getPenColor() {
    return mPenColor;
  }
  public Color getFillColor() {
    return mFillColor;
  }

  /**
   * For example, SansSerif plain 14 followed by setFontSize(18) gives SansSerif plain 18. Face and
   * style work the same way.
   */
  public void setFontFace(String face) {
    mCurrentFont = new Font(face, mCurrentFont.getStyle(),
        mCurrentFont.getSize());
  }

  public void setFontStyle(int style) {
    mCurrentFont = new Font(mCurrentFont.getName(),style, mCurrentFont.getSize());
  }

  public void setFontSize(int size) {
    mCurrentFont = new Font(mCurrentFont.getName(), mCurrentFont.getStyle(), size);
  }

    /**
     * Each setter changes only its own string and switches the flag, so the flag, not the presence
     * of a string, decides which image source is used.
     */
    public void setLocalImagePath(String s) { 
	mLocalImagePath = s; 
	mIsImageLocal = true; 
	Debug.println("Setting local image path: " + s);
    }
    public void setRemoteImageURL(String s) { 
	mRemoteImageUrl = s; 
	mIsImageLocal = false; 
	Debug.println("Setting remote image URL: " + s);
    }
    public void setImageLocal(boolean b) { mIsImageLocal = b; }

  public void setFilled(boolean b) { mIsFilled = b; }
  public void setPenned(boolean b) { mIsPenned = b; }

  public void setPenColor(Color c) {
    mPenColor = c;
  }

  public void setFillColor(Color c) {
    mFillColor = c;
  }

  public void setBrownianMotion(boolean b) {
      mIsBrownianMotion = b;
  }
  public boolean isBrownianMotion() {
      return mIsBrownianMotion;
  }
}
