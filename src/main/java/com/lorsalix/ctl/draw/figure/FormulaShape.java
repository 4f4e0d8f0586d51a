package com.lorsalix.ctl.draw.figure;

import com.lorsalix.ctl.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;

//---- class FormulaShape ----------------------------------------------
/**
 * A text shape that renders chemical formulas with subscripts and superscripts.
 */
class FormulaShape extends TextShape
   {
/**
* we draw each character with a smaller font than the native size
**/
   private static final int SUB_SIZE_DIFF = 2;

   // these are the possible modes for text drawing
   private static final int NORMAL = 1;
   /**
    * Modes are switched by getCurrentMode, which looks at the previous and next characters.
    */
   private static final int SUPERSCRIPT = 2;
   private static final int SUBSCRIPT = 3;


   /**
   *  the subscript and superscript modes start and terminat with these
   *  metachars
   **/
   private static final char SUBSCRIPT_META = '|';
   /**
    * A meta character toggles its own mode and is never drawn.
    */
   private static final char SUPERSCRIPT_META = '^';

   private static final char NEWLINE_CHAR = '\n';

   private boolean mSizeIsDirty = true;
   private int mWidth;
   private int mHeight;

   public FormulaShape() {
      setAttribute(FigureFactory.TYPE_CODE_ATTR_NAME, "formula");
   } // end of default constructor

   /**
    * @see Figure#drawFrame(Graphics)
    */
   public void drawFrame(Graphics g2)
      {

      // set the color attributes
      Color saveColor = g2.getColor();

      Rectangle modelBox = AbstractShape.modelBox(this);
      if (isFilled())
         {
         g2.setColor(getFillColor());
         g2.fillRect(modelBox.x, modelBox.y, modelBox.width, modelBox.height);
         }
      
      if (isPenned())
         {
         Font oldFont = g2.getFont();
         g2.setColor(getPenColor());
   
         // declare variables
         String text = getText();
         if (text == null || text.length() < 1)
            {
            Debug.println("No text to draw");
            g2.setColor(saveColor);
            return;
            }
   
         int x = modelBox.x; // start at left edge
         int mode = NORMAL;
         Font font = getFont();
         FontMetrics metrics = g2.getFontMetrics(font);
         // Sub- and superscripts use a font two points smaller, offset up or down by a quarter of
         // a line height.
         Font subSuperFont = new Font(font.getFamily(), font.getStyle(), font.getSize() - SUB_SIZE_DIFF);
         int offset = metrics.getHeight() / 4;
   
         // draw the text, starting at the top of the model rectangle
         int bottomOfText = modelBox.y + metrics.getHeight() / 2 + metrics.getAscent() / 3;
   
         // Characters are drawn one at a time so each can take its own font and baseline.
         for (int i = 1; i <= text.length(); i++)
            {
            String currentText = text.substring(i - 1, i);
            
            // set the normal mode for the beginning of each char
            g2.setFont(getFont());
            
            char currentChar = currentText.charAt(0);
            
            // check if character is a newline or a meta mode change char.
            if (currentChar == NEWLINE_CHAR)
               {
               // it's a newline char
   
               // start at the left again
               x = modelBox.x;
   
               /*
                * the ideal solution would keep track of all the characters
                * between the newline and bump them downward.
                * For simplicity, it is just incremented by an entire line.
                */
               bottomOfText += metrics.getHeight();
               }
            else if (currentChar == SUPERSCRIPT_META || currentChar == SUBSCRIPT_META)
               {
               // it's a mode change char, so skip this char.
               }
            else // normal char
               {
               // render the current char
               switch(mode)
                  {
                  case SUBSCRIPT:
                     g2.setFont(subSuperFont);
                     g2.drawString(currentText,
                        x, 
                        bottomOfText + offset);
                     break;
      
                  case SUPERSCRIPT:
                     // A superscript minus stays at full size so it is not drawn too small to
                     // read.
                     if (!currentText.equalsIgnoreCase("-"))
                        g2.setFont(subSuperFont);
                     g2.drawString(currentText, 
                        x, 
                        bottomOfText - offset);
                     break;
      
                  default:
                     g2.drawString( currentText,
                        x, 
                        bottomOfText);
                     break;
   
                  } // end of switch
   
               // The advance always uses the normal font's width, even for the smaller sub- and
               // superscript glyphs.
               x += metrics.stringWidth(text.substring(i - 1, i));
               } // end of else normal char
   
            int lastMode = mode;
            if (i < text.length())
               {
               // The mode for the next character is decided now from the current and next
               // characters.
               mode = getCurrentMode(text.charAt(i-1), text.charAt(i), lastMode);
               }
            } // end of for
   
         g2.setFont(oldFont);
         } // end of if pennedp
      // reset initial graphics state
      g2.setColor(saveColor);
      }


   /**
    * Example: in "H2O" the 2 after H becomes subscript, and O after a digit returns to normal; in
    * "Fe+3" the + switches to superscript and the 3 continues it.
    */
   private int getCurrentMode(char lastChar, char currentChar, int lastMode)
      {
      // check for a mode changing meta char
      if (lastChar == SUBSCRIPT_META)
         {
         // end subscript mode anytime we encounter the meta again
         if (lastMode == SUBSCRIPT)
            return NORMAL;
         else
            return SUBSCRIPT;
         }
      // end superscript mode anytime we encounter the meta again
      else if (lastChar == SUPERSCRIPT_META)
         {
         // begin superscript mode
         if (lastMode == SUPERSCRIPT)
            {
            return NORMAL;
            }
         else
            return SUPERSCRIPT;
         }
      // a space, '=' or newline ends any mode
      else if (Character.isWhitespace(lastChar) || lastChar == '=' || lastChar == NEWLINE_CHAR)
         {
         return NORMAL;
         }
      // begin superscript
      else if (currentChar == '-' || currentChar == '+')
         {
         return SUPERSCRIPT;
         }
      // alpha after digits ends subscript mode
      else if (Character.isLetter(currentChar) && Character.isDigit(lastChar))
         {
         return NORMAL;
         }
      // nonanchor digit begins subscript mode
      else if (Character.isDigit(currentChar))
         {
         // check for continuation of superscript mode
         if (lastMode == SUPERSCRIPT)
            {
            return SUPERSCRIPT;
            }
         else if (lastMode == SUBSCRIPT)
            {
            return SUBSCRIPT;
            }
         else if (lastChar == '.' || lastChar == '+' || lastChar == '-')
            {
            return NORMAL;
            }
         else if (Character.isDigit(lastChar)) // digits continue whatever the mode
            {
            return lastMode;
            }
         return SUBSCRIPT;
         }
      else
         return lastMode;
      }

   /**
    * Adjust current model-coordinates <code>bounds</code> to enclose the
    * text of this figure.
    */
   public void resetModelRect()
      {
      Point loc = AbstractShape.getLocation(this);
      Dimension multiLineTextExtent = multiLineTextExtent();
      Point corner = new Point(loc.x + multiLineTextExtent.width, loc.y + multiLineTextExtent.height);
   
      AbstractShape.basicDisplayBox(this, loc, corner);
      } // end of resetModelRect


   /**
   * @return model box enclosing this Shape in screen coordinates
   **/
   public Rectangle displayBox()
      {
      Dimension extent = multiLineTextExtent();
      Point loc = AbstractShape.getLocation(this);
      Rectangle r = new Rectangle(loc.x, loc.y, extent.width, extent.height);

      // grow r some so that the steady state screen box will
      // be too big and cause overlap, removing any skid
      r.grow(0, r.height / 5);
      return r;
      }

   /**
   * @return the extent of the entire text, including its subscript and
   *  superscript metacharacters
   */
   private Dimension multiLineTextExtent()
      {
      // count number of lines
      StringTokenizer lines = new StringTokenizer(getText(), "\n", true);
      // Counting with the delimiters included gives lines plus newlines; subtracting filled lines
      // minus one leaves the newline count. For "A\nB" that is 3 - 1 = 2 lines.
      int numLines = lines.countTokens();
      
      // now count how many really are non-blank
      StringTokenizer filledLines = new StringTokenizer(getText(), "\n");
      int numFilledLines = filledLines.countTokens();
      
      // knock out that many tokens from the overall count
      numLines -= (numFilledLines - 1);

      // now find the widest line and the tallest line height
      int oneLineHeight = 0;
      int maxWidth = 0;
      for (int i = 0; lines.hasMoreTokens(); i++)
         {
         String line = lines.nextToken();
         // Widths include the meta characters, so the box is wider than the drawn text.
         Dimension dim = AbstractShape.textExtent(getFont(), line);
         oneLineHeight = Math.max(oneLineHeight, (int)dim.getHeight());
         maxWidth = Math.max(maxWidth, (int)dim.getWidth());
         }
      return new Dimension(maxWidth, numLines * oneLineHeight);
      }

   } // end of FormulaShape class
