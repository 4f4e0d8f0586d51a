/*
 * Makes an editable text figure that can be rotated and saved to and loaded from XML. The model
 * box is kept equal to the measured size of the text: setText and setFont both call
 * resetModelRect, and resizing through basicDisplayBox scales the font, whose setFont then snaps
 * the box back to the text. Rotation is not stored as a transform; draw and displayBox build a
 * rotation about the centre from the shape's angle on each call, reusing one cached transform.
 * writeXML and readXML are paired, writing and restoring URL-encoded text plus font name, style
 * and size as attributes.
 */
package com.lorsalix.ctl.draw.figure;

import CH.ifa.draw.figures.TextFigure;
import CH.ifa.draw.framework.Connector;
import CH.ifa.draw.standard.RelativeLocator;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.ChemProps;
import com.lorsalix.ctl.draw.handle.AngleHandle;
import com.lorsalix.ctl.draw.handle.BoundsHandle;
import com.lorsalix.ctl.draw.handle.CChopBoxConnector;
import com.lorsalix.ctl.draw.handle.CFontSizeHandle;
import com.lorsalix.ctl.draw.xml.IReadWriteXML;
import com.lorsalix.ctl.draw.xml.IReadWriteXMLHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.ecs.xml.XML;
import org.dom4j.Element;

public class TextShape extends TextFigure implements IReadWriteXML {

	//
	// CONSTANTS ++++++++++++++++++++++++++
	//

    //
	// MEMBERS ++++++++++++++++++++++++++
	//

	// The following field is NOT persisted in XML!
	// Instead, persist the angle to be rendered with.
	private transient AffineTransform mRotateTransform;
	
	//
	// CONSTRUCTORS / DESTRUCTOR ++++++++++++++++++++++++++
	//
	
	/**
	 * Creates an empty Figure.
	 */
	public TextShape() {
		super();
		setAttribute("TypeCode", "text");
		// readXML leaves these defaults in place when an attribute is absent; FontName stays
		// SansSerif because writeXML writes an empty FONTNAME for that font.
		setAttribute("FontName", "SansSerif");
		setAttribute("FontStyle", new Integer(Font.PLAIN));
		setAttribute("FontSize", new Integer(ChemProps.DEFAULT_FONT_SIZE));
		setAttribute("IsEquilateral", new Boolean(false));
		setAttribute("FillColor", ChemProps.TRANSPARENT_COLOR);
	}

	//
	// METHODS ++++++++++++++++++++++++++
	//

	/**
	 * Change the size to have this new displayBox.
	 */
	public void basicDisplayBox(java.awt.Point origin, java.awt.Point corner) {
		// The model box must be read before the base call, since the calls below replace it; the
		// ratio of new to old height then scales the font. Example: height 20 growing to 30 gives
		// ratio 1.5, so a 12-point font becomes 18; shrinking 20 to 2 gives 1.2, truncated to 1,
		// then raised to the floor of 2.
		Rectangle orig = AbstractShape.modelBox(this);
		super.basicDisplayBox(origin, corner);
		AbstractShape.basicDisplayBox(this, origin, corner);
		// Grow or shrink the font to fit.
		Rectangle finalRect = AbstractShape.modelBox(this);
		final double dy = finalRect.height - orig.height;
		final double newToOldRatio = (orig.height+dy) / orig.height; 
		int newSize = (int)(this.getFont().getSize() * newToOldRatio);
		newSize = Math.max(2, newSize);
		// setFont recomputes the model box from the new font's text extent, so the final box
		// follows the text rather than the dragged corners.
		this.setFont(new Font(this.getFont().getName(), this.getFont().getStyle(), newSize));
	}

	/**
	 * Moves the figure by the specified offset.
	 */
	public void basicMoveBy(int x, int y) {
		super.basicMoveBy(x, y);
		AbstractShape.basicMoveBy(this, x, y);
	}
	
	/**
	 * Returns the connector for the given location.
	 */
	public Connector connectorAt(int x, int y) {
		return new CChopBoxConnector(this);
	}

	public boolean isFilled() {
		return AbstractShape.isFilled(this);
	}
	
	public boolean isPenned() {
		return AbstractShape.isPenned(this);
	}

	public Color getPenColor() {
		return AbstractShape.getPenColor(this);
	}

	public void setFillColor(Color color) {
		AbstractShape.setFillColor(this, color);
	}
	
	public XML writeXML() {
		XML xml = IReadWriteXMLHelper.writeXML(this);
		// We persist text with a URL-encode.
		xml.addXMLAttribute("TEXT", this.getText() != null ? URLEncoder.encode(this.getText()) : "");
		// Save font-related info.
		if (getFont() != null) {
			String font_name = "";
			// SansSerif is written as an empty name; readXML skips empty names and keeps the
			// constructor's SansSerif default.
			if (!getFont().getName().equals("SansSerif")) {
				font_name = getFont().getName();
			}
			xml.addXMLAttribute("FONTNAME", font_name);
			xml.addXMLAttribute("FONTSTYLE", String.valueOf(getFont().getStyle()));
			xml.addXMLAttribute("FONTSIZE", String.valueOf(getFont().getSize()));
		}
		return xml;
	}
	
	public Object readXML(float xml_version, Element elm) {
		TextShape s = (TextShape)IReadWriteXMLHelper.readXML(this, xml_version, elm);
		// Files at VERSION_2 or earlier get the text shifted up by 5 pixels after the shared
		// attributes are read.
		if (xml_version <= FigureFactory.VERSION_2) {
			basicMoveBy(0, -5);
		}
		String superscript = elm.attributeValue("SUPERSCRIPT");
		String subscript = elm.attributeValue("SUBSCRIPT");
		String text = "";
		// Subscript then superscript from older files are appended as plain characters. If any
		// decode throws, including when TEXT is missing, the text keeps whatever was built before
		// the failure, starting from the empty string.
		try {
			text = URLDecoder.decode(elm.attributeValue("TEXT"));
			if (subscript != null && subscript.length() > 0) {
				text += URLDecoder.decode(subscript);
			}
			if (superscript != null && superscript.length() > 0) {
				text += URLDecoder.decode(superscript);
			}
		}
		catch (Exception e) {
			Debug.println("Couldn't decode text attribute");
		}
		s.setText(text);
		// Restore font info.
		String font_name = elm.attributeValue("FONTNAME");
		if (font_name != null && font_name.length() > 0) {
			s.setAttribute("FontName", font_name);
		}
		// Size and style are parsed in separate blocks, so a non-numeric value in one does not
		// stop the other from being applied.
		try {
			String size = elm.attributeValue("FONTSIZE");
			if (size != null) {
				s.setAttribute("FontSize", new Integer(size));
			}
		}
		catch (Exception e) {
			Debug.println("Couldn't set font size XML");
			Debug.printStackTrace(e);
		}
		try {
			String style = elm.attributeValue("FONTSTYLE");
			if (style != null) {
				s.setAttribute("FontStyle", new Integer(style));
			}
		}
		catch (Exception e) {
			Debug.println("Couldn't set font style XML");
			Debug.printStackTrace(e);
		}
		return s;
	}

	public void draw(Graphics g) {
		final Graphics2D g2 = (Graphics2D)g;
		final Color saveColor = g2.getColor();
		AffineTransform saveXform = null;
		// The rotation is applied to the graphics context only while the base class draws, then
		// the prior transform is put back, so later figures drawn with the same context are not
		// rotated.
		if (AbstractShape.isAngled(this)) {
			// Save then setup xform.
			saveXform = g2.getTransform();
			g2.transform(getTransform());
		}
		super.draw(g2);
		if (saveXform != null) {
			// Restore xform.
			g2.setTransform(saveXform);
		}
		g2.setColor(saveColor);
	}

	/**
	 * Selection shows a bounds outline, a font-size handle at the south-east corner and a rotation
	 * handle.
	 */
	public Vector handles() {
		final Vector handles = new Vector();
		handles.add(new BoundsHandle(this));
		handles.add(new CFontSizeHandle(this, RelativeLocator.southEast()));
		handles.add(new AngleHandle(this));
		return handles;
	}

	public Rectangle displayBox() {
		Rectangle result = super.displayBox();
		// When angled, the box is derived from the unrotated box and the current rotation, so
		// repaint areas cover the rotated text.
		if (AbstractShape.isAngled(this)) {
			result = AbstractShape.displayBox(result, getTransform());
		}
		return result;
	}
	
	private AffineTransform getTransform() {
		if (mRotateTransform == null) {
			mRotateTransform = new AffineTransform();
		}
		// The cached transform is reset before rotating; without it each call would add the angle
		// again. Rotation is about the model-box centre.
		mRotateTransform.setToIdentity();
		final Point center = AbstractShape.center(this);
		final double angle = AbstractShape.getAngle(this);
		mRotateTransform.rotate(angle, center.x, center.y);
		return mRotateTransform;
	}

    public void drawBackground(Graphics g) {
    	if (AbstractShape.isFilled(this)) {
    		final Rectangle r = AbstractShape.modelBox(this);
    		// Make us a bit bigger than the text.
    		r.grow((int)(r.width*0.10), (int)(r.height*0.10));
    		g.fillRect(r.x,r.y,r.width,r.height);
    	}
    }

    public void setText(String newText) {
    	super.setText(newText);
    	this.resetModelRect();
    }
    
    public void resetModelRect() {
    	Point loc = AbstractShape.getLocation(this);
		// The location is kept and only the size is replaced by the measured extent of the current
		// text in the current font.
		Dimension dim = AbstractShape.textExtent(this.getFont(), this.getText());
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight();
		Point corner = new Point(loc.x + width, loc.y + height);
		AbstractShape.basicDisplayBox(this, loc, corner);
    }

    public void setFont(Font newFont) {
    	super.setFont(newFont);
    	this.resetModelRect();
	}

	public Point center() {
		return AbstractShape.center(this);
	}

}
