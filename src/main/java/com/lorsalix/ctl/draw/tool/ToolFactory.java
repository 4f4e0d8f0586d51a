/*
 * Keeps two static tables keyed by tool code strings: one maps a code to its {code, icon, pressed
 * icon, label} button row, the other maps codes to factories that build a Tool for a DrawingView.
 * The static initializer fills both once at class load; explicit and helper registrations come
 * first, and addDefaultFactories then gives each button row still lacking a factory a StampTool.
 * createToolFromType and createToolButton look up a factory and call it, so each call yields a
 * fresh tool, and codes with no factory give null.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.ConnectionFigure;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.FigureFactory;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

/**
 * general strategy - each object knows how to construct itself.
 */
public class ToolFactory
{ 
	public static final String IMAGE = "image";
	public static final String COMPONENT = "component";
	public static final String TEXT = "text";
	public static final String SQUARE = "square";
	public static final String CIRCLE = "circle";
	public static final String LINE = "line";
	public static final String TRIANGLE = "triangle";
	public static final String DIAMOND = "diamond";
	public static final String POLYGON = "polygon";
	public static final String PENTAGON = "pentagon";
	public static final String HEXAGON = "hexagon";
	public static final String SEPTAGON = "septagon";
	public static final String OCTAGON = "octagon";
	public static final String BENZENE = "benzene";
	public static final String BENZENE2 = "benzene2";
	public static final String ARROWLINE = "arrowline";
	public static final String ARC = "arc";
	public static final String ARROWARC = "arrowarc";
	public static final String DASHLINE = "dashline";
	public static final String HASHLINE = "hashline";
	public static final String BOLDLINE = "boldline";
	public static final String FILLSQUARE = "fillsquare";
	public static final String FILLCIRCLE = "fillcircle";
	public static final String DOUBLE_LINE = "doubleline";
	public static final String TRIPLE_LINE = "tripleline";
	public static final String WEDGE = "wedge";
	public static final String DASHWEDGE = "dashwedge";
	public static final String BALLMOLECULE = "ballmolecule";
	public static final String LONEPAIR = "lonepair";
	public static final String FORMALMINUS = "formalminus";
	public static final String FORMALPLUS = "formalplus";
	public static final String FORMULA = "formula";
	public static final String GROUP = "group";
	public static final String EDIT = "edit";
	public static final String CONNECTION = "connection";
	public static final String CURVE = "curve";
	public static final String SINE = "sine";
        /**
         * Bond codes whose tools are CConnectionTools; FigureFactory must return a
         * ConnectionFigure for each, or the cast in addConnectorFactories fails.
         */
        public static final String[] CONNECTION_TOOLS={
            LINE,
            DOUBLE_LINE,
            TRIPLE_LINE,
            DASHLINE,
            HASHLINE,
            BOLDLINE
        };
        
        /* these tools track differently and have more interactive component */
        public static final String[] DRAG_TO_SIZE_CREATION_TOOLS={
            ARROWLINE,
            ARC,
            ARROWARC,
            DASHWEDGE,
            LONEPAIR ,
            SINE
        };
        
        /**
         * Codes listed here with neither a TOOL_BUTTON_STR row nor a registration, such as
         * COMPONENT, POLYGON, FILLSQUARE, FILLCIRCLE and GROUP, end up with no factory at all.
         */
        public static final String[] ALLSHAPES ={
            IMAGE,
            COMPONENT,
            TEXT,
            SQUARE,
            CIRCLE,
            LINE,
            TRIANGLE,
            DIAMOND,
            POLYGON,
            PENTAGON,
            HEXAGON,
            SEPTAGON,
            OCTAGON,
            BENZENE,
            BENZENE2,
            ARROWLINE,
            ARC,
            ARROWARC,
            DASHLINE,
            HASHLINE,
            BOLDLINE,
            FILLSQUARE,
            FILLCIRCLE,
            DOUBLE_LINE,
            TRIPLE_LINE,
            WEDGE,
            DASHWEDGE,
            BALLMOLECULE,
            LONEPAIR,
            FORMALMINUS,
            FORMALPLUS,
            FORMULA,
            GROUP,
            EDIT,
            CONNECTION,
            CURVE,
            SINE
        };
        
	/**
	 * Rows are looked up by their first element; ARC and ARROWARC get factories from
	 * DRAG_TO_SIZE_CREATION_TOOLS but have no row, so getToolButtonStrArray returns null for them.
	 */
	public static final String[][] TOOL_BUTTON_STR = 
		{ /* type, enabled.gif, pressed.gif, label */
		{IMAGE,"image.gif","image-pressed.gif","Image"}, 
		{TEXT,"text.gif","text-pressed.gif","Text"},
		{SQUARE,"square.gif","square-pressed.gif","Cyclobutane Ring"},
		{CIRCLE,"circle.gif","circle-pressed.gif","Circle"},
		{LINE,"line.gif","line-pressed.gif","Solid Bond"},
		{TRIANGLE,"triangle.gif","triangle-pressed.gif","Cyclopropane Ring"},
		{DIAMOND,"diamond.gif","diamond-pressed.gif","Diamond"},
		{PENTAGON,"pentagon.gif","pentagon-pressed.gif","Cyclopentane Ring"},
		{HEXAGON,"hexagon.gif","hexagon-pressed.gif","Cyclohexane Ring"},
		{SEPTAGON,"septagon.gif","septagon-pressed.gif","Cycloheptane Ring"},
		{OCTAGON,"octagon.gif","octagon-pressed.gif","Cyclooctane Ring"},
		{BENZENE,"benzene.gif","benzene-pressed.gif","Benzene"},
		{BENZENE2,"benzene2.gif","benzene2-pressed.gif","Benzene"},
		{ARROWLINE ,"arrowline.gif","arrowline-pressed.gif","Arrowed Line"},
		{DASHLINE,"dashline.gif","dashline-pressed.gif","Dashed Bond"},
		{HASHLINE,"hashline.gif","hashline-pressed.gif","Hashed Bond"},
		{BOLDLINE,"boldline.gif","boldline-pressed.gif","Bold Bond"},
		{DOUBLE_LINE,"lines2.gif","lines2-pressed.gif","Double Bond"},
		{TRIPLE_LINE,"lines3.gif","lines3-pressed.gif","Triple Bond"},
		{WEDGE,"wedge.gif","wedge-pressed.gif","Wedge"},
		{DASHWEDGE,"wedge-dashed.gif","wedge-dashed-pressed.gif",
			"Hashed Wedge"},
		{BALLMOLECULE,"ballmolecule.gif","ballmolecule-pressed.gif",
			"Ball Molecules"},
		{LONEPAIR,"dot.gif","dot-pressed.gif","Lone Pair Electrons"},
		{FORMALMINUS,"circleminus.gif","circleminus-pressed.gif",
			"Formal Charge, Negative"},
		{FORMALPLUS,"circleplus.gif","circleplus-pressed.gif",
			"Formal Charge, Positive"},
		{FORMULA,"text.gif","text-pressed.gif","Text or Formula"},
		{EDIT,"arrow.gif","arrow-pressed.gif","Move/Select"},
		{CONNECTION,"CONN1.gif","CONN2.gif", "Connection"},
		{CURVE,"arrowarc.gif","arrowarc-pressed.gif", "Arcs (optional arrowheads)"},
		{SINE,"sine.gif","sine-pressed.gif", "Sine wave"}

		};


	/**
	 * The size is only an initial capacity; the table ends with one entry per TOOL_BUTTON_STR row.
	 */
	private static Hashtable sToolButtonStrHash =
		new Hashtable(ToolFactory.ALLSHAPES.length);
	private static Hashtable sToolHash=new Hashtable();

	/**
	 * addDefaultFactories runs last and skips any code already registered, so the explicit choices
	 * made above are kept.
	 */
	static
	{
		for(int i=0;i<TOOL_BUTTON_STR.length;i++)
			sToolButtonStrHash.put(TOOL_BUTTON_STR[i][0],TOOL_BUTTON_STR[i]);

		/*
		interactive tools get explicit factories here and in the add*
		methods; the remaining shapes get stamp tools in addDefaultFactories.
		 */
		sToolHash.put(EDIT, new AbstractToolFactory()
			{
			Tool create(DrawingView view)
			{ 
				return new CSelectionTool(view); 
			}
		});

		// Builds a new TextChooser for each tool, tied to that tool's view, instead of handing
		// ChooserFactory one chooser instance as CURVE and BALLMOLECULE do.
		sToolHash.put(FORMULA,new ChooserFactory(FORMULA,null) 
			{
			Tool create(DrawingView view)
			{  
				return new ChooserTool(view,
							FigureFactory.createShape(FORMULA),
							new TextChooser(view));
			}
		});
		sToolHash.put(TEXT,new ChooserFactory(TEXT,null) 
			{
			Tool create(DrawingView view)
			{	
				return new ChooserTool(view,
							FigureFactory.createShape(TEXT),
							new TextChooser(view));

			}
		});

		// One ArcChooser is made at class load and passed to this factory.
		sToolHash.put(CURVE,new ChooserFactory(CURVE,new ArcChooser()));
		sToolHash.put(ToolFactory.BALLMOLECULE,
				new ChooserFactory(BALLMOLECULE,new PeriodicChooser()));

		addConnectorFactories();
		addDragToSizeFactories();
		addWedgeFactory();

		addDefaultFactories();
	}
	private static void addDefaultFactories()
	{
		for(int i=0;i<TOOL_BUTTON_STR.length;i++)
		{  
			// Declared final so the anonymous factory can capture it; each factory keeps its own
			// code, e.g. SQUARE gets a StampTool of a square shape, while LINE is skipped because
			// addConnectorFactories already registered it.
			final String tool_name = TOOL_BUTTON_STR[i][0];

			if (sToolHash.get(tool_name) == null) 
			{ 
				sToolHash.put(tool_name, new AbstractToolFactory()
					{
					Tool create(DrawingView view)
					{ 
						return new StampTool(view,
								FigureFactory.createShape(tool_name)); 
					}
				});
			}
		}
	}
	private static void addWedgeFactory()
	{
		final String tool_name=WEDGE;
		sToolHash.put(WEDGE, new AbstractToolFactory()
			{
			Tool create(DrawingView view)
			{  
				return new DirectionalCreationTool(view,
						FigureFactory.createShape(tool_name))
					{
					// Runs the inherited press handling first, then sets createdFigure() to fill
					// black, so each wedge is created filled.
					public void mouseDown(MouseEvent e, int x, int y)
					{
						super.mouseDown(e,x,y);
						createdFigure().setAttribute("FillColor",Color.black);
					}
				};
			}
		});
	}
	/* let a DirectionalCreationTool set up the create space for a shape */
	private static void addDragToSizeFactories()
	{
		// Each code gets a DirectionalCreationTool with a fresh shape, so the shape is sized by
		// dragging rather than stamped.
		for(int i=0;i<DRAG_TO_SIZE_CREATION_TOOLS.length;i++)
		{
			final String tool_name = DRAG_TO_SIZE_CREATION_TOOLS[i];
			sToolHash.put(tool_name, new AbstractToolFactory()
				{
				Tool create(DrawingView view)
				{ 
					return new DirectionalCreationTool(view,
							FigureFactory.createShape(tool_name)); 
				}
			});
		}
	}
	/**
	 * All members are static, so no instance is made.
	 */
	private ToolFactory()
	{    
	}

	/**
	 * Returns the {type, icon, pressed icon, label} entry for the tool
	 * <tt>code</tt>, or null if there is none.
	 */
	public static String[] getToolButtonStrArray(String code)
	{
		return (String []) sToolButtonStrHash.get(code);
	}

	/**
	 * Creates the tool registered for <tt>toolType</tt>, or null if none is.
	 * <tt>toolType</tt> must be one of the shape constants above
	 */
	public static Tool createToolFromType(DrawingView view, String toolType)
	{
		// Unknown codes are logged rather than thrown, so callers must handle a null tool.
		Tool result=null;
		AbstractToolFactory factory = getFactoryFromType(toolType);
		if (factory != null)
			result = factory.create(view);
		else
			Debug.println("cannot find tool for code: "+toolType);
		return result;
	}

	public static AbstractToolFactory getFactoryFromType(String toolType)
	{
		return ((AbstractToolFactory)sToolHash.get(toolType));
	}
	/**
	 * Creates the tool first and then has the factory wrap it in a button; a code with no factory
	 * returns null, which ToolPanel logs and skips.
	 */
	protected static CToolButton createToolButton(DrawingView view, String toolCode)
	{
		CToolButton button = null;
		AbstractToolFactory factory = getFactoryFromType(toolCode);
		if (factory!=null)
		{
			Tool tool= factory.create(view);
			/*  wrap tool in a toolbutton */
			button= factory.createToolButton(view,toolCode,tool); 
		}
		return button;
	}

	private static void addConnectorFactories()
	{
		for (int i=0; i< CONNECTION_TOOLS.length; i++)
		{
			final String tool_name =  CONNECTION_TOOLS[i];

			sToolHash.put(tool_name, new AbstractToolFactory()
				{
				Tool create(DrawingView view)
				{ 
					return new CConnectionTool(view,
							(ConnectionFigure )FigureFactory.createShape(tool_name)); 
				}
			});
		}
	}

}
