package com.lorsalix.ctl.draw.xml;

/**
 * Constants that define the layout and keywords of the XML save.
 *
 */
public class XMLConstants {

	/** Canvas header indicating beginning of object. */
	public static final String CANVAS = "CANVAS";

	/** Keyword for default group */
	public static final String GROUP = "GROUP";

	/** Shape header indicating beginning of object. */
	public static final String SHAPE = "SHAPE";

	/* ***************************************
	 * Shape Attribute XML Keywords
	 * ***************************************/
	/** Shape kind key. */
	public static final String KIND = "KIND";

	/** Image shape filename key. */
	public static final String FILENAME = "FILENAME";

	/** X1 attribute keyword */
	public static final String X1 = "X1";

	/** X2 attribute keyword */
	public static final String X2 = "X2";

	/** Y1 attribute keyword */
	public static final String Y1 = "Y1";

	/** Y2 attribute keyword */
	public static final String Y2 = "Y2";

	/** attribute keyword  for pen color */
	public static final String COLOR = "COLOR";

	/** attribute keyword for text shape text */
	public static final String TEXT = "TEXT";

	/** attribute keyword for text shape font name */
	public static final String FONTNAME = "FONTNAME";
	/** attribute keyword for text shape font style */
	public static final String FONTSTYLE = "FONTSTYLE";
	/** attribute keyword for text shape font size */
	public static final String FONTSIZE = "FONTSIZE";
	/** attribute keyword for image shape path */
	public static final String IMAGEPATH = "IMAGEPATH";
	/** attribute keyword for image url */
	public static final String IMAGEURL = "IMAGEURL";
	/** attribute keyword for image local */
	public static final String IMAGELOCAL = "IMAGELOCAL";
	/** attribute keyword for fill color */
	public static final String FILLCOLOR = "FILLCOLOR";
	/** attribute keyword for number of sides of a polygon */
	public static final String NUMSIDES = "NUMSIDES";
	/** attribute keyword for the number of lines in a line shape display */
	public static final String NUMBER = "NUMBER";
	/** attribute keyword for the superscript of text (NO, YES) */
	public static final String SUPERSCRIPT = "SUPERSCRIPT";
	/** attribute keyword for the subscript of text (NO, YES) */
	public static final String SUBSCRIPT = "SUBSCRIPT";

	/** Keyword "NO" */
	public static final String NO = "NO";
	/** Keyword "YES" */
	public static final String YES = "YES";

	/** Attribute keyword for the shape's angle */
	public static final String ANGLE = "ANGLE";

	/** Attribute keyword for the canvas's XML version */
	public static final String VERSION = "VERSION";
	/** Attribute keyword for the shape's width */
	public static final String WIDTH = "WIDTH";
	/** Attribute keyword for the shape's height */
	public static final String HEIGHT = "HEIGHT";
	/** Attribute keyword for whether the shape's facing left */
	public static final String ISFACINGLEFT = "ISLEFT";
	/** Attribute keyword for whether the shape's facing up */
	public static final String ISFACINGUP = "ISUP";

	/** Attribute keyword for the shape's id . */
	public static final String ID = "ID";

	/* ***************************************
	 * Connector XML Keywords
	 * ***************************************/
	/** Connector keyword. */
	public static final String CONNECTOR = "CONNECTOR";

	/** Connector attribute termination keyword */
	public static final String CONN_TERMINATION = "TERM";

	/** Connector termination start value */
	public static final String CONN_TERM_START = "start";

	/** Connector termination end value */
	public static final String CONN_TERM_END = "end";

	/** Connector type keyword. */
	public static final String CONN_TYPE = "CONNTYPE";

	/** Connector type value. */
	public static final String POLY_VERT_CONN = "polyvertex";

	/** Connector type value. */
	public static final String POLY_MID_CONN = "polymid";

	/** Connector type value. */
	public static final String CHOP_BOX_CONN = "chopbox";

	/** Connector type value. */
	public static final String POLY_VERTEX_A = "AVERTEX";

	/** Connector type value. */
	public static final String POLY_VERTEX_B = "BVERTEX";

	/** Connector keyword */
	public static final String FIGURE_ID = "FIGID";

	/* ***************************************
	 * Clock and Counterclock Protractor XML Keywords
	 * ***************************************/
	/** clock protractor keyword for arc extent */
	public static final String ARC_EXTENT = "arcExtent";
	/** clock arrow keyword for arrow angle */
	public static final String CLOCK_ARROW = "clockArrow";
	/** counterclock arrow keyword for arrow angle */
	public static final String COUNTERCLOCK_ARROW = "counterArrow";

	/* ***************************************
	 * Protractor XML Keywords
	 * ***************************************/
	/** protractor keyword for xscale */
	public static final String X_SCALE = "xscale";
	/** protractor keyword for yscale */
	public static final String Y_SCALE = "yscale";

}
