/*
 * The main editor window, built on JHotDraw's DrawApplication. The constructor stores the tool
 * names and an optional drawing, then open() lets the superclass build its window and rearranges
 * it: the superclass palette is discarded, the menu bar and color tool go on top, the scrolled
 * view goes in the center inside a bevel border, and the tool panel goes on the west side. Every
 * edit passes through execute into a CommandList, which gives undo and redo and keeps the menu
 * items enabled or disabled to match. A null tool-name array makes the editor read-only: no color
 * tool, no palette, no alignment or font menus, and a view-only selection tool.
 */
package com.lorsalix.ctl.draw;

import CH.ifa.draw.application.DrawApplication;
import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.samples.javadraw.MySelectionTool;
import CH.ifa.draw.standard.StandardDrawingView;
import CH.ifa.draw.util.PaletteButton;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.command.CCommandMenu;
import com.lorsalix.ctl.draw.command.CommandList;
import com.lorsalix.ctl.draw.command.EndRandomMotionCommand;
import com.lorsalix.ctl.draw.command.RandomMotionCommandFactory;
import com.lorsalix.ctl.draw.command.UndoableCommand;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.image.ImageUtils;
import com.lorsalix.ctl.draw.tool.CToolButton;
import com.lorsalix.ctl.draw.tool.CToolButtonListener;
import com.lorsalix.ctl.draw.tool.ColorTool;
import com.lorsalix.ctl.draw.tool.ToolPanel;
import com.lorsalix.ctl.draw.tool.ViewOnlySelectionTool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
   Main ChemDraw application window.

   Extends the JHotDraw DrawApplication.
   ChemDraw main is: main().
*/

public class ChemDraw 
    extends DrawApplication 
    implements CToolButtonListener {
  public static final String IMAGE_PATH = "images/";
  /**
   * Order matters. createToolPanel takes the panel's first button as the default tool that is
   * selected when the window opens.
   */
  public static final String[] DEFAULT_TOOLS = { 
      "edit", "formula", "ballmolecule",
      "circle", "line", "doubleline", "tripleline", 
      "dashline", "hashline", "boldline", 
      "wedge", "dashwedge", "lonepair",
      "formalminus", "formalplus",
      "triangle", "square", "diamond", "pentagon", "hexagon", "benzene2",
      "septagon", "octagon",
      "arrowline", "curve", "sine" };

  public static final String[] FONT_FAMILIES = { 
      "Serif", "SansSerif", "Monospaced" };

  /**
   * Indexes match FONT_STYLENAMES. The bold-italic entry is the sum of the two style bit flags.
   */
  public static final int[] FONT_STYLES = new int[] 
      { Font.PLAIN, Font.ITALIC, Font.BOLD, Font.BOLD + Font.ITALIC };

  public static final String[] FONT_STYLENAMES  = new String[] 
      { "Plain", "Italic", "Bold", "Bold Italic" };

  public static final int[] FONT_SIZES = new int[] 
      { 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 };

  public static final int PADWIDTH = 500;
  public static final int PADHEIGHT = 500;

  public static final Font BUTTON_FONT = new Font("SansSerif", Font.PLAIN, 10);
	
  public static final String[] ABOUT = new String[] 
  {"Draw Tool",
   "by Alex Example et al.",
   "2001-2007"};

  /** Current active tool */
  private Tool mTool;

    /**
     * Shared editing settings. Creating it at field initialization reads the persisted font
     * properties.
     */
    private EditorState mEditorState = new EditorState();
    private JPanel mEnclosingPanel = new JPanel();

    /**
     * Set only by createToolPanel. It stays null for a read-only editor, which tells
     * selectDefaultTool to use the view-only tool.
     */
    private CToolButton mDefaultToolButton;

    private CommandList mCommandList = new CommandList();

  /**
   * Set to true by every executed command. Only setDirty clears it.
   */
  private boolean mIsDirty = false;

  /** Tools to use.  You can customize an editor by passing in
    the list of tools.  If you set this to null, there's
    no tool palette and the editor is read-only. */
    private String[] mToolNameArray; 

  /** Drawing to use.  You can customize an editor by passing in
    a customized Drawing. 
  */
  private Drawing mDrawing;

  private JMenuBar mMenuBar;

  /** Creates the Draw application with default tools
   * displayed in a tool palette. */
  public ChemDraw() {
    this(DEFAULT_TOOLS, true);
  }

    /**
       Creates the Draw Application using customized tools.  
       @param toolNames the names of the tools in the Draw app's control
		     palette, or null if there should be no tools
      */
      public ChemDraw(String[] toolNames, boolean setVisible) {
          this(toolNames, setVisible, null);
      }

    /**
     * Both fields must be assigned before open(), because createDrawing and isReadOnly read them
     * while the window is built.
     */
    public ChemDraw(String[] toolNames, boolean setVisible, Drawing drawing) {
	super("ChemsenseDraw");
	mDrawing = drawing;
	mToolNameArray = toolNames;
	open(setVisible);
    }
		
  protected DrawApplication createApplication() {
    return new ChemDraw();
  }
        
  public void open() { open(true); }

  public void open(boolean setVisible) {
      super.open();
      // The view exists only after super.open(), so the command list can be linked to it only at
      // this point.
      mCommandList.setView(view());

      // get the panel that holds the components that
      // we want to change
      Component[] comps = getContentPane().getComponents();
      Container fullpanel = (Container)comps[0];
      comps = fullpanel.getComponents();
      Container activepanel = (Container)comps[0];
      comps = activepanel.getComponents();

      // the contents
      Component contents = null;

      // if activepanel has no components, the super failed,
      // and we'll try to create the contents and panel
      if (comps.length > 0) {
	  // tool palette
	  Container toolpalette = (Container)comps[0];

	  // component holding the drawing view
	  contents = comps[1];

	  // clear the palette
	  toolpalette.removeAll();
      } 
      else {
        Debug.println("found no components in activepanel; creating contents");
	contents = createContents(getView());
      }

     // The contents component is held in a local variable, so clearing both containers loses
     // nothing. It is added again inside borderPanel below.
     fullpanel.removeAll();
     getContentPane().removeAll();

     JPanel topPane = new JPanel();
     topPane.setLayout(new BoxLayout(topPane, BoxLayout.X_AXIS)); 

     // The menu bar is placed inside topPane rather than set as the frame's menu bar, so it sits
     // on the same row as the color tool.
     JMenuBar menuBar = createMenus();
     menuBar.setBorder(null);
     topPane.add(menuBar);

     topPane.setAlignmentX(LEFT_ALIGNMENT);
     topPane.setAlignmentY(BOTTOM_ALIGNMENT);
     topPane.setBackground(Color.white);
     topPane.setForeground(Color.white);
     topPane.setOpaque(true);

     JPanel toolPane = null;
     // In read-only mode both the color tool and the tool panel are left out, and toolPane stays
     // null.
     if (!isReadOnly()) {
       Debug.println("Creating tool panel");
       ColorTool colorTools = new ColorTool(this);
       topPane.add(colorTools);

       // Make tool button panel and place it on the drawing
       JPanel tools = createToolPanel();
       toolPane = new JPanel(new FlowLayout(FlowLayout.CENTER,1,1));
       toolPane.add(tools);
     }

     mEnclosingPanel.setLayout(new BorderLayout(1,1));
     mEnclosingPanel.add(topPane, BorderLayout.NORTH);

     JPanel borderPanel = new JPanel();
     borderPanel.setLayout(new BorderLayout());
     Border loweredbevel = BorderFactory.createLoweredBevelBorder();
     borderPanel.setBorder(loweredbevel);
     borderPanel.add(contents, BorderLayout.CENTER);
     mEnclosingPanel.add(borderPanel, BorderLayout.CENTER);
     
     if (toolPane != null) {
       mEnclosingPanel.add(toolPane, BorderLayout.WEST);
     }

     getContentPane().setLayout(new BorderLayout());
     getContentPane().add(mEnclosingPanel, BorderLayout.CENTER);
     // Must run after createToolPanel, which sets mDefaultToolButton.
     selectDefaultTool();
     // Runs after createMenus, so the undo and redo items exist when their enablement is brought
     // in line with the command list.
     mCommandList.updateMenuEnable();
     // Because this class overrides setVisible, the first call it receives after initialization
     // only clears a flag.
     setVisible(setVisible);
      getView().getDrawing().setBounceBounds(getContentPane().getSize());
  }

  /**
   * Stops any random-motion animation that is still running, so nothing keeps animating on the
   * closed window.
   */
  public void destroy() {
    super.destroy();

      Debug.println("destroying & calling killAllAnimation", Debug.VERBOSE);
      RandomMotionCommandFactory.killAllAnimation();
  }

  /**
   * Creates a default tool.
   */
    protected Tool createSelectionTool() {
	return new MySelectionTool(view());
    }

    /**
     * A drawing passed to the constructor is used as given. Otherwise one CDrawing is created and
     * kept, so later calls return the same instance.
     */
    protected Drawing createDrawing() {
	if (mDrawing == null) {
	    mDrawing = new CDrawing();
	}
	return mDrawing;
    }

  /**
   * Reads draw.properties from the working directory. If the ImagesFromLocal key is present, with
   * any value, ImageUtils switches to local files. debug_level is parsed as an integer for
   * Debug. Any failure, including a non-numeric level, is caught and logs only
   * the image message.
   */
  public static void main(String[] args) {
      // get whether we should read images locally
      Properties props = new Properties();
      File propfile = new File("draw.properties");
      if (propfile.exists()) {
	  try (FileInputStream in = new FileInputStream(propfile)) {
	      props.load(in);
	      if (props.getProperty("ImagesFromLocal") != null) {
		  ImageUtils.sGetImagesLocally = true;
		  Debug.println("Getting images from local files, not from jar.");
	      }
	      // set debug level
	      if (props.getProperty("debug_level") != null) {
		  Debug.setDebug(Integer.parseInt
				 (props.getProperty("debug_level")));
		  Debug.println("Debug level set to: " + Debug.getLevel());
	      }
	  } catch (Exception e) {
	      Debug.println("cannot get images from local");
	  }
      }

      ChemDraw window = new ChemDraw();
      window.setLocation(100, 100);

      // load a test drawing if one is present
      File testfile = new File("TestCanvas.xml");
      // If TestCanvas.xml is present, its shapes are added to the drawing, and checkDamage then
      // repaints them.
      if (testfile.exists()) {
	  ShapeVector shapes = CMenubar.loadFromFile("TestCanvas.xml");
	  // A file that cannot be read loads nothing.
	  if (shapes != null) window.drawing().addAll(shapes);
      }
      window.view().checkDamage();
  }

  /**
   * This is called to let subclasses add their tools.
   */	
    protected void createTools(JToolBar palette) {
  }

  /**
   * Empty, so when a tool finishes it stays active instead of switching tools.
   */
  public void toolDone() { }

  /**
   * Activates the default tool.
   */
  private void selectDefaultTool() {
      // With no default button (read-only mode), the view-only tool is installed only if no tool
      // is set yet, and the status text is empty.
      if (mDefaultToolButton != null) {
	setTool(mDefaultToolButton.tool(), mDefaultToolButton.name());
	mDefaultToolButton.setSelected(true);
      } 
      else if (mTool == null) {
	setTool(new ViewOnlySelectionTool(view()),"");
      }
  }

  /**
   * The old tool is deactivated before the new one is activated. tool() returns mTool, so the
   * second check applies to the new tool, and a null tool leaves nothing active. A null name
   * leaves the status text unchanged.
   */
  private void setTool(Tool t, String name) {
      if (tool() != null) {
	tool().deactivate();
      }
      mTool = t;
      if (tool() != null) {
	tool().activate();
      }
      if (name != null) {
	showStatus(name);
      }
  }

  /**
   * Gets the current tool.
   */
  public Tool tool() {
    return mTool;
  }


  /**
   * Empty, because tool selection arrives through toolSelectionChanged from the CToolButtons.
   */
  public void paletteUserOver(PaletteButton b, boolean inside) { }
  public void paletteUserSelected(PaletteButton b) {}

/**
 * CToolButtonListener interface.
 */
    public void toolSelectionChanged(CToolButton newSelection) {
	setTool(newSelection.tool(), newSelection.name());
}

/**
 * Factory method. Creates the drawing view.
 */

  protected StandardDrawingView createDrawingView() {
    Dimension d = getDrawingViewSize();
    return new CView(this, d.width, d.height);
  }

  public void execute(UndoableCommand command) {
      // During Brownian motion only EndRandomMotionCommand gets through. Other commands are
      // dropped without being recorded and do not mark the editor dirty. Every command that runs
      // marks the editor dirty, even one that changes nothing.
      if (editorState().isBrownianMotion()
	  && ! (command instanceof EndRandomMotionCommand)) {
	  Debug.println("Stop motion with control-M; no other commands allowed during motion");
	  return;
      }
      mCommandList.execute(command);
      view().checkDamage();
      setDirty(true);
  }

/**
 * Returns whether there have been any edits since
 * last save.
 */
  public boolean isDirty() {
    return mIsDirty;
  }

/**
 * Sets whether the contents are dirty or not.
 */
  public void setDirty(boolean b) {
    mIsDirty = b;
  }

/**
 * Returns the editor's current state.
 */
  public EditorState editorState() {
    return mEditorState;
  }

/**
 * Gets the current view.
 */
  public CView getView() {
    return (CView)view();
  }

  /**
   * Besides building the panel, this records its first button as the default tool, so it must run
   * before selectDefaultTool.
   */
  public JPanel createToolPanel() {
      ToolPanel panel = new ToolPanel(this, mToolNameArray);
      mDefaultToolButton = panel.firstButton();
      return panel;
  }

  private boolean mIsFirstTimeSetVisibleCalled = true;
  /**
   * The first call after field initialization is dropped and only clears the flag. Every later
   * call reaches the frame.
   */
  public void setVisible(boolean isVisible) {
    if (mIsFirstTimeSetVisibleCalled) {
        mIsFirstTimeSetVisibleCalled = false;
	    return;
    }
    super.setVisible(isVisible);
  }

  /**
   * Undo and redo go directly to the command list. Unlike execute, they do not call checkDamage or
   * change the dirty flag here.
   */
  public void undo() {
      mCommandList.unexecute();
  }
  public void redo() {
      mCommandList.reexecute();
  }

    protected void createMenus(JMenuBar mb) {
  }

  /**
   * The order File, Edit, Alignment, Font puts the alignment menu at index 2, which
   * selectionChanged reads. A read-only editor has only the first two menus.
   */
  protected JMenuBar createMenus() {
    JMenuBar mb = new JMenuBar();
    mb.add(CMenubar.createFileMenu(this));
    mb.add(CMenubar.createEditMenu(this));
    if (!isReadOnly()) {
    mb.add(CMenubar.createAlignmentMenu(this));
    mb.add(CMenubar.createFontMenu(this));
    }
    mb.setAlignmentX(LEFT_ALIGNMENT);
    menuBar(mb);
    return mb;
  }

  private void menuBar(JMenuBar mb) {
    mMenuBar = mb;
  }

  public JMenuBar menuBar() {
    return mMenuBar;
  }

  public void setRedoMenuItem(JMenuItem menuitem) {
    mCommandList.setRedoMenuItem(menuitem);
  }

  public void setUndoMenuItem(JMenuItem menuitem) {
    mCommandList.setUndoMenuItem(menuitem);
  }

  /**
   * The tool is deactivated so its focus drawing is not printed. It is activated again whether the
   * dialog is cancelled, printing succeeds, or printing throws, because the exception is caught.
   */
  public void print() {
      tool().deactivate(); // to remove focus thing
      PrinterJob printJob = PrinterJob.getPrinterJob();
      printJob.setPrintable(getView()); 
      if(printJob.printDialog()) {
	  try {
	      printJob.print();
	  } catch(Exception ex) {
            ex.printStackTrace();
        }
      }
      tool().activate();
  }

    /**
     * A null tool-name array is the only sign of read-only mode.
     */
    public boolean isReadOnly() { return mToolNameArray == null; }

    /**
     * Scroll bars appear when the view's preferred size, which is the drawing's extent, is larger
     * than the viewport.
     */
    protected JComponent createContents(StandardDrawingView view) {
	JScrollPane sp = new JScrollPane(view);
	sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	return sp;
    }

    public JPanel getEnclosingPanel() {
	return mEnclosingPanel;
    }

    /**
     * DrawingViewListener interface
     */
    public void selectionChanged(DrawingView view) {
	JMenuBar menuBar = menuBar();
      // A menu count minus one of at least 2 means three or more menus, which is only the editable
      // menu set. Menu 2 then rechecks its enablement against the new selection.
      if (!isReadOnly() && menuBar != null 
          && (menuBar.getMenuCount() - 1 >= 2)) {
	CCommandMenu arrangeMenu = (CCommandMenu)menuBar.getMenu(2);
	arrangeMenu.checkEnabled(view());
      }
  }

  public CommandList getCommandList() { return mCommandList; }

    private JMenuItem mSaveMenuItem;
    /**
     * setSaveMenuItem must be called first, because the listener is added to the item it stores.
     */
    public void addSaveMenuActionListener(ActionListener listener) {
      mSaveMenuItem.addActionListener(listener);
    }
    public void setSaveMenuItem(JMenuItem saveMenuItem) {
      mSaveMenuItem = saveMenuItem;
    }

}
