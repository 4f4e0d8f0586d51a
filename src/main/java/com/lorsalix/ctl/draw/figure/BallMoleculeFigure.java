/*
 * A circle figure for an atom or ion. Its fill color, symbol and size come from an Element, and
 * the symbol is kept as an attribute that is drawn centered in the ball. The diameter is the
 * radius divided by 2.7, with a floor. When drawing, a digit or sign after a character switches
 * later characters to a raised position. XML carries the symbol in a TEXT attribute.
 */
package com.lorsalix.ctl.draw.figure;

import com.lorsalix.chemsense.periodic.Element;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import org.apache.ecs.xml.XML;

public class BallMoleculeFigure extends CircleFigure {
	
	public final static Font ATOM_FONT= new Font ("SansSerif", Font.PLAIN, 9);
	
	public final static int MIN_ATOM_DIAMETER = 16;
	public final static int MIN_ION_DIAMETER = 25;
	public final static int DEFAULT_DIAMETER = 25;
	
	// Used for the macro digit rendering
	private final static int NORMAL = 1;
	private final static int SUPERSCRIPT = 2;
	
	
	public final static String ELEMENT_SYMBOL_ATTR_NAME = "ELEMENT_SYMBOL";
	
	 // radius = atomic_radius/RADIUS_SCALE_FACTOR
	public final static double RADIUS_SCALE_FACTOR = 2.7;

	
	/**
	 * Constructor for ball molecule
	 */	
	public BallMoleculeFigure() {
		super();
		setAttribute ("TypeCode", "ballmolecule");
	}


	/**
	 * Set fill color, symbol and size from the given element
	 */
	public void setElement (Element e) {
		willChange();
		if (e != null) {
			setAttribute ("FillColor", e.getColor ());
			// The symbol must be set before the radius, because setAtomicRadius reads the symbol
			// to choose the minimum diameter.
			setSymbol (e.getSymbol ());
			setAtomicRadius (e.getRadius ());
			
		}
		changed();
	}
	
	public void setIon (Element e) {
		willChange();
		if (e != null) {
			setAttribute ("FillColor", e.getIonColor ());
			setSymbol (e.getIonSymbol ());
			setAtomicRadius (e.getIonicRadius ());
		}
		changed();
	}

	public void setText (String symbol) {
		willChange ();
		if (symbol != null) {
			setSymbol (symbol);
		}
		changed ();
	}

	public String getText () {
		return getSymbol ();
	}

	/**
	 * Set the symbol for the elements
	 * 
	 * @param symbol
	 */
	private void setSymbol (String symbol) {
		setAttribute (ELEMENT_SYMBOL_ATTR_NAME, symbol);
	}
	
	public String getSymbol () {
		// Falls back to "H" when no symbol attribute has been set.
		String result = "H";
		String sym = (String) getAttribute (ELEMENT_SYMBOL_ATTR_NAME);
		if (sym != null) {
			result = sym;
		}
		return result;
	}
	/**
	 * Scale the drawing of the atomic symbols to a visually pleasing size
	 * 
	 * @param radius
	 */
	public void setAtomicRadius (int radius) {
		String symbol = getSymbol ();
		int ballDiameter;
			
		// A zero radius gives 25. Symbols longer than three characters keep at least 25, and all
		// others at least 16. For example, radius 100 gives 37, and radius 30 gives 11.1, which is
		// raised to 16.
		if (radius == 0) {
			ballDiameter = DEFAULT_DIAMETER;
		} else if (symbol.length () > 3) {
			ballDiameter = (int) Math.max (DEFAULT_DIAMETER, radius / RADIUS_SCALE_FACTOR);
		} else {
			ballDiameter = (int) Math.max (MIN_ATOM_DIAMETER, radius / RADIUS_SCALE_FACTOR);
		}
			
		// Only the width and height change, so the box keeps its x and y.
		Rectangle r = modelBox (this);
		r.width = ballDiameter;
		r.height = ballDiameter;
		displayBox (r);
	}

	/**
	 * Draw a shape with a macro font
	 * 
	 * @param g
	 */
	public void drawFrame (Graphics g) {
		super.drawFrame (g);
		String symbol = getSymbol ();
		// use the model box so rotation calc will not kick in
		Rectangle displayBox = modelBox (this);
		int width= displayBox.width;
		int height= displayBox.height;
		Color penColor= ( Color) getAttribute ("TextColor");
		penColor= penColor != null ? penColor : Color.black;
		g.setColor (penColor);
		Font saveFont = g.getFont ();
		Font font= ATOM_FONT;
		g.setFont (font);
		FontMetrics metrics = g.getFontMetrics (font);
		// Raised characters sit a quarter of the font height above the baseline.
		int offset= metrics.getHeight () / 4;
		// This font has the same family, style and size as ATOM_FONT, so raised characters differ
		// only in position.
		Font digitSuperFont= new Font (font.getFamily (), font.getStyle () , font.getSize ());
		int stringwidth= metrics.stringWidth (symbol);
		// x centers the whole symbol horizontally. The baseline sits about half a text height
		// below the box's vertical middle.
		int x = displayBox.x + (width - stringwidth) / 2 + 1, bottomOfText= displayBox.y + height / 2 + metrics.getHeight () / 2 - 3;
		int mode= NORMAL;
		for (int i = 1; i <= symbol.length (); i++) {
			String currentChar = symbol.substring (i - 1, i);
			g.setFont (ATOM_FONT);
			switch (mode) {
				case SUPERSCRIPT:
					if (!currentChar.equalsIgnoreCase ("-")) {
						g.setFont (digitSuperFont);
					}
					g.drawString (currentChar, x, bottomOfText - offset);
					
					break;
				default:
					g.drawString (currentChar, x, bottomOfText);
					break;
			}
			x += metrics.stringWidth (symbol.substring (i - 1, i));
			// next char
			if (i < symbol.length ()) {
				char nextChar = symbol.charAt (i);
				if (Character.isDigit (nextChar) || nextChar == '-' || nextChar == '+') {
					mode= SUPERSCRIPT;
				}
			}
		}
		// restore font
		g.setFont (saveFont);
	}

	public XML writeXML () {
		XML xml = super.writeXML ();
		xml.addAttribute ("TEXT", getSymbol ());
		return xml;
	}
	
	public Object readXML(float xml_version, org.dom4j.Element elm) {
		// The symbol is applied before the superclass reads the rest. A missing TEXT leaves the
		// current symbol, since setText ignores null.
		String elementStr = elm.attributeValue("TEXT");
		setText (elementStr);
		super.readXML (xml_version, elm);
		return this;
	}
	
}
