/*
 * Builds the Swing menus of a ChemDraw editor window and carries out the file work behind them.
 * Each create method returns a JMenu whose item listeners call back into the editor, mostly by
 * building a command and passing it to editor.execute. XML import runs chooseFile, loadFromFile,
 * loadFromStream and CanvasXMLReader before the shapes reach the view. XML export runs
 * getFilenameForSave, saveToFile and saveToStream over CanvasXMLWriter output. PNG and JPEG export
 * capture the view through ImageUtils, and the three nested listeners apply font choices to the
 * selection and store them through ChemProps, which createFontMenu reads to preselect its radio
 * items.
 */
package com.lorsalix.ctl.draw;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.command.AbstractTransferCommand;
import com.lorsalix.ctl.draw.command.CCommandMenu;
import com.lorsalix.ctl.draw.command.ChangeShapeAttributeCommand;
import com.lorsalix.ctl.draw.command.CutToClipboardCommand;
import com.lorsalix.ctl.draw.command.DuplicateFiguresCommand;
import com.lorsalix.ctl.draw.command.GroupCommandFactory;
import com.lorsalix.ctl.draw.command.MoveLayerCommandFactory;
import com.lorsalix.ctl.draw.command.NudgeCommandFactory;
import com.lorsalix.ctl.draw.command.PasteFromClipboardCommand;
import com.lorsalix.ctl.draw.command.RandomMotionCommandFactory;
import com.lorsalix.ctl.draw.command.RemoveShapeCommand;
import com.lorsalix.ctl.draw.command.UnGroupCommandFactory;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.image.ImageUtils;
import com.lorsalix.ctl.draw.xml.CanvasXMLReader;
import com.lorsalix.ctl.draw.xml.CanvasXMLWriter;

import java.awt.Color;
import java.awt.Image;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class CMenubar {
   /**
    * Private so no instance can be made; every member is static and takes the editor as an
    * argument where it needs one.
    */
   private CMenubar() {
   }
   
   /**
    * Builds the Font menu from three submenus of radio items for face, style and size, each item
    * wired to a listener bound to one value. In each submenu the item that starts selected is the
    * one matching the value read from ChemProps, so the menu opens showing the stored choice.
    */
   public static JMenu createFontMenu(final ChemDraw editor) {
      JMenu menu = new JMenu("Font");
      menu.setMnemonic(KeyEvent.VK_O);

      JMenu face = new JMenu("Face");
      // Each submenu gets its own ButtonGroup, so one face, one style and one size can be checked
      // at once; a single shared group would allow only one checked item across all three
      // submenus.
      ButtonGroup grp = new ButtonGroup();
      Properties props = new ChemProps().getProps();
      String family = props.getProperty(ChemProps.FONT_FAMILY_PROPNAME);
      for (int i = 0; i  < ChemDraw.FONT_FAMILIES.length; i++) {
         JRadioButtonMenuItem mi = new JRadioButtonMenuItem(ChemDraw.FONT_FAMILIES[i]);
         mi.addActionListener(new FontFamilyListener(editor, ChemDraw.FONT_FAMILIES[i]));
         // If the stored family is absent or matches none of FONT_FAMILIES, no face item starts
         // selected.
         if (ChemDraw.FONT_FAMILIES[i].equals(family)) {
            mi.setSelected(true);
         }
         mi.setBackground(Color.white);
         grp.add(mi);
         face.add(mi);
      }
      menu.add(face);

      JMenu style = new JMenu("Style");
      grp = new ButtonGroup();
      String stylestr = props.getProperty(ChemProps.FONT_STYLE_PROPNAME);
      // Integer.parseInt throws NumberFormatException if the stored style is missing or not a
      // whole number, which ends the building of the whole menu; the size property below is parsed
      // the same way.
      int styleint = Integer.parseInt(stylestr);
      for (int i = 0; i  < ChemDraw.FONT_STYLES.length; i++) {
         // FONT_STYLENAMES and FONT_STYLES are read at the same index, so the label at position i
         // must belong to the style constant at position i.
         JRadioButtonMenuItem mi = new JRadioButtonMenuItem(ChemDraw.FONT_STYLENAMES[i]);
         mi.addActionListener(new FontStyleListener(editor, ChemDraw.FONT_STYLES[i]));
         if (ChemDraw.FONT_STYLES[i] == styleint) {
            mi.setSelected(true);
         }
         mi.setBackground(Color.white);
         grp.add(mi);
         style.add(mi);
      }
      menu.add(style);

      JMenu size = new JMenu("Size");
      grp = new ButtonGroup();
      String sizestr = props.getProperty(ChemProps.FONT_SIZE_PROPNAME);
      int sizeint = Integer.parseInt(sizestr);
      for (int i = 0; i  < ChemDraw.FONT_SIZES.length; i++) {
         // The number itself becomes the label, so a FONT_SIZES entry of 12 shows as "12" and is
         // matched against the parsed property as an int.
         String name = Integer.toString(ChemDraw.FONT_SIZES[i]);
         JRadioButtonMenuItem mi = new JRadioButtonMenuItem(name);
         mi.addActionListener(new FontSizeListener(editor, ChemDraw.FONT_SIZES[i]));
         if (ChemDraw.FONT_SIZES[i] == sizeint) {
            mi.setSelected(true);
         }
         mi.setBackground(Color.white);
         grp.add(mi);
         size.add(mi);
      }
      menu.add(size);

      return menu;
   }

   /**
    * Builds the Arrange menu from command factories; the CCommandMenu receives each factory with a
    * MenuShortcut and, for most items, a KeyStroke, and is returned as the JMenu.
    */
   public static JMenu createAlignmentMenu(final ChemDraw editor) {
      CCommandMenu cmdmenu = new CCommandMenu("Arrange", editor);
      cmdmenu.setMnemonic(KeyEvent.VK_A);
      
      // Each nudge factory gets a label and a pair of offsets; Up and Down differ only in the sign
      // of the second value, Left and Right only in the sign of the first.
      cmdmenu.add(new NudgeCommandFactory("Nudge Up", 0, -1), 
            new MenuShortcut('u'), KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
      cmdmenu.add(new NudgeCommandFactory("Nudge Down", 0, 1), 
            new MenuShortcut('d'), KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
      cmdmenu.add(new NudgeCommandFactory("Nudge Left", -1, 0),
            new MenuShortcut('l'), KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
      cmdmenu.add(new NudgeCommandFactory("Nudge Right", 1, 0),
            new MenuShortcut('r'), KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
      cmdmenu.addSeparator();
      // Ungroup is bound to Ctrl+U as its key stroke while its shortcut character is 'n', since
      // 'u' is already taken by Nudge Up in this menu.
      cmdmenu.add(new GroupCommandFactory(),
    		  new MenuShortcut('g'), KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK));
      cmdmenu.add(new UnGroupCommandFactory(), 
    		  new MenuShortcut('n'), KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK));
      cmdmenu.addSeparator();
      // The four layer items differ only in the integer handed to MoveLayerCommandFactory: 1,
      // Integer.MAX_VALUE, -1 and 0. The to-front and to-back items get a shortcut but no key
      // stroke.
      cmdmenu.add(new MoveLayerCommandFactory("Bring forward", 1),
            new MenuShortcut('f'), KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
      cmdmenu.add(new MoveLayerCommandFactory("Bring to front", Integer.MAX_VALUE),  
            new MenuShortcut('i'));
      cmdmenu.add(new MoveLayerCommandFactory("Send backward", -1),
            new MenuShortcut('e'), KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK));
      cmdmenu.add(new MoveLayerCommandFactory("Send to back", 0),
            new MenuShortcut('a'));
      cmdmenu.addSeparator();
      cmdmenu.add(new RandomMotionCommandFactory(),
            new MenuShortcut('m'), KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
      
      return cmdmenu;
   }
   
   /**
    * Builds the File menu; a read-only editor gets the export and print items but no import item
    * and no separator before them.
    */
   public static JMenu createFileMenu(final ChemDraw editor) {
      JMenu menu = new JMenu("File");
      menu.setMnemonic(KeyEvent.VK_F);
      
      // If we're not in readonly mode, add a load XML option.
      if (!editor.isReadOnly()) {
         // MenuShortcut.getKey returns the character as an int, which this JMenuItem constructor
         // takes as the item's mnemonic; the other items in this class use the same pattern.
         JMenuItem menuitem = new JMenuItem("Import Drawing from XML...", 
               new MenuShortcut('o').getKey());
         menuitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // chooseFile may itself prompt to save the current drawing before showing the open
               // dialog; a null result means the user cancelled somewhere in that chain, and then
               // nothing changes.
               String filename = chooseFile(editor);
               if (filename != null) {
                  ShapeVector shapes = CMenubar.loadFromFile(filename);
                  // A file that cannot be read loads nothing and leaves the drawing as it was.
                  if (shapes != null) {
                     // The view is not cleared first, so the loaded shapes go to addAll next to
                     // whatever is already drawn; setDirty then marks the editor as changed and
                     // checkDamage lets the view redraw the affected area.
                     editor.view().addAll(shapes);
                     editor.setDirty(true);
                     editor.view().checkDamage();
                  }
               }
            }
         });
         menu.add(menuitem);
         menu.addSeparator();
      }

      // Save canvas to a file
      JMenuItem menuitem = new JMenuItem("Export Drawing to XML...",
            new MenuShortcut('m').getKey());
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // getFilenameForSave returns null on cancel and a path ending in .xml otherwise. The
            // boolean from saveToFile is not checked here, so a failed write is reported only
            // through Debug.
            String filename = CMenubar.getFilenameForSave();
            if (filename != null) {
               saveToFile(editor, filename);
            }
         }
      });
      menu.add(menuitem);

      // Add export as PNG functionality
      menuitem = new JMenuItem("Export Drawing to PNG...", 
            new MenuShortcut('g').getKey());
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
        	 // The dialog, the capture and the writing all happen inside saveAsPng; this listener
        	 // passes only the editor.
        	 CMenubar.saveAsPng(editor);
         }
      });
      menu.add(menuitem);

      // Add export as JPEG
      menuitem = new JMenuItem("Export Drawing to JPEG...",
            new MenuShortcut('j').getKey());
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
        	 saveAsJpeg(editor);
         }
      });
      menu.add(menuitem);

      menu.addSeparator();
      
      // Add an option to print.
      JMenuItem mi = new JMenuItem("Print...",
            new MenuShortcut('p').getKey());
      mi.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
        	 // Printing is left entirely to the editor, and this item is present in read-only mode
        	 // as well.
        	 editor.print();
         }
      });
      menu.add(mi);

      return menu;
   }
   
   /**
    * Builds the Window menu, whose two items ask the editor for another view or another window;
    * neither item has a mnemonic or accelerator.
    */
   public static JMenu createWindowMenu(final ChemDraw editor) {
      JMenu menu = new JMenu("Window");
      
      // The "New View" menu item
      JMenuItem mi = new JMenuItem("New View");
      mi.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
        	 editor.newView();
         }
      });
      menu.add(mi);

      // The "New Window" menu item
      mi = new JMenuItem("New Window");
      mi.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
        	 editor.newWindow();
         }
      });
      menu.add(mi);
      
      return menu;
   }
   
   /**
    * Builds the Edit menu. A read-only editor gets only Copy and Select all; Undo, Redo, Cut,
    * Paste, Delete and Duplicate are added only when editing is allowed.
    */
   public static JMenu createEditMenu(final ChemDraw editor) {
      JMenu menu = new JMenu("Edit");
      menu.setMnemonic(KeyEvent.VK_E);
      
      // If we're not in readonly mode, add the undo/redo and cut menu items.
      if (!editor.isReadOnly()) {
         JMenuItem menuitem = new JMenuItem("Undo", 
               new MenuShortcut('u').getKey());
         menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
         menuitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               editor.undo();
            }
         });
         menu.add(menuitem);
         // The editor keeps a reference to the Undo item, and below to the Redo item; these calls
         // happen only in the non-read-only branch, where the items exist.
         editor.setUndoMenuItem(menuitem);

         menuitem = new JMenuItem("Redo",
               new MenuShortcut('r').getKey());
         menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
         menuitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               editor.redo();
            }
         });
         menu.add(menuitem);
         editor.setRedoMenuItem(menuitem);
         menu.addSeparator();

         menuitem = new JMenuItem("Cut",
               new MenuShortcut('t').getKey());
         menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));
         menuitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               // A new command is built around the current view on each click and run through
               // editor.execute, the same path as Paste, Delete and Duplicate.
               CutToClipboardCommand cmd = new CutToClipboardCommand(editor.view());
               editor.execute(cmd);
            }
         });
         menu.add(menuitem);
      }

      // Add the copy functionality. 
      JMenuItem menuitem = new JMenuItem("Copy",
            new MenuShortcut('c').getKey());
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            // Copy does not go through editor.execute: it passes the current selection straight to
            // the static copyToClipboard, and it is added in read-only mode too.
            AbstractTransferCommand.copyToClipboard(editor.view().selectionElements());
         }
      });
      menu.add(menuitem);

      // PASTE
      if (!editor.isReadOnly()) {
         menuitem = new JMenuItem("Paste",
               new MenuShortcut('p').getKey());
         menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));
         menuitem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               PasteFromClipboardCommand cmd = new PasteFromClipboardCommand(editor.view());
               editor.execute(cmd);
            }
         });
         menu.add(menuitem);
         menu.addSeparator();
         
         // DELETE
         JMenuItem mDelete = new JMenuItem("Delete",
               new MenuShortcut('l').getKey());
         mDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
         mDelete.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0));
         // An item holds one accelerator, so the Delete key is bound to the same click as well.
         mDelete.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "doClick");
         mDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               // The command receives the view and its selection as they are at click time, so it
               // acts on whatever is selected when the item or key fires.
               RemoveShapeCommand cmd = new RemoveShapeCommand(editor.view(), editor.view().selection());
               editor.execute(cmd);
            }
         });
         menu.add(mDelete);

         // DUPLICATE
         JMenuItem mDuplicate = new JMenuItem("Duplicate",
               new MenuShortcut('d').getKey());
         mDuplicate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
         mDuplicate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               DuplicateFiguresCommand cmd = new DuplicateFiguresCommand(editor.view());
               editor.execute(cmd);
            }
         });
         menu.add(mDuplicate);
      }

      menu.addSeparator();
      menuitem = new JMenuItem("Select all", 
            new MenuShortcut('s').getKey());
      menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
      menuitem.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            // Every figure in the drawing is added to the selection one at a time, and checkDamage
            // runs once after the loop rather than per figure; an empty drawing leaves the
            // selection as it was.
            FigureEnumeration figEnum = editor.view().drawing().figures();
            while (figEnum.hasMoreElements()) {
               Figure figure = figEnum.nextFigure();
               editor.view().addToSelection(figure);
            }
            editor.view().checkDamage();
         }
      });
      menu.add(menuitem);
      
      return menu;
   }
   
   /**
    * Asks which XML file to load and returns its absolute path, or null if the user cancels at any
    * step. A dirty drawing triggers a save prompt first, so this method may write a file before it
    * returns.
    */
   public static String chooseFile(ChemDraw editor) {
      Debug.println("Loading draw from file...");

      // If the current drawing is dirty, prompt to save it.
      if (editor.isDirty()) {
         int answer = JOptionPane.showConfirmDialog(
               new JFrame(),
               "Save the current canvas contents first?",
               "Save current canvas?",
               JOptionPane.YES_NO_CANCEL_OPTION);
         // Closing the dialog counts as Cancel. If the user answers Yes but then cancels the save
         // chooser, the load still goes ahead without saving.
         if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
            Debug.println("Canceling load canvas.");
            return null;
         } else if (answer == JOptionPane.YES_OPTION) {
            String filename = getFilenameForSave();
            // A save that fails cancels the load too, so the unsaved drawing is kept.
            if (filename != null && !saveToFile(editor, filename)) {
               Debug.println("Canceling load canvas.");
               return null;
            }
         }
      }
      
      // Prompt to choose a file to open
      JFileChooser chooser = new JFileChooser();
      // Directories are listed alongside .xml files so the user can still move between folders;
      // the suffix test is case-sensitive, so a file named "CANVAS.XML" is not listed.
      chooser.setFileFilter(new FileFilter() {
         public boolean accept(File f) {
             String file = f.getName();
             return file.endsWith(".xml") || f.isDirectory();
         }
         
         public String getDescription() {
             return "Canvas XML File (*.xml)";
         }
      });
      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      // Only APPROVE_OPTION yields a path; cancelling or closing the dialog falls through to null.
      if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
         return chooser.getSelectedFile().getAbsolutePath();
      }
 
      return null;
   }
   
   /**
    * Returns whether the drawing was written.
    */
   public static boolean saveToFile(ChemDraw editor, String filepath) {
      Debug.println("Saving draw to a XML file...");
      // FileWriter creates or truncates the file at filepath as soon as it opens, before the
      // drawing is serialised; any exception from opening, from CanvasXMLWriter or from writing
      // ends in false.
      try (BufferedWriter stream = new BufferedWriter(new FileWriter(filepath))) {
         // saveToStream closes the writer itself; the close from try-with-resources that follows
         // acts on an already closed BufferedWriter, which has no effect.
         return saveToStream(stream, CanvasXMLWriter.writeXML(editor.view().drawing().figures()).toString());
      } catch (Exception e) {
         Debug.println("Couldn't create output stream");
         return false;
      }
   }
   
   /**
    * This method closes the writer after writing, so each writer can be passed here only once.
    * Returns whether the contents were written.
    */
   public static boolean saveToStream(BufferedWriter writer, String contents) {
      // close flushes the buffered text, so an I/O error can surface there as well as in write;
      // either case is logged and returns false.
      try {
         writer.write(contents);
         writer.close();
         return true;
      } catch (Exception e) {
         Debug.println("Couldn't write canvas file.");
         return false;
      }
   }
   
   /**
    * Captures the view as an image before asking for a file name, so a failed capture returns
    * without showing any dialog.
    */
   public static void saveAsJpeg(ChemDraw editor) {
		// if an exception is thrown, this will be null when we attempt to
		// write the image
		Image image = ImageUtils.makeImage(editor.getView());
		if (image == null) {
			Debug.println("Couldn't capture image");
			return;
		}

		// make a file chooser
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String file = f.getName();
				return file.endsWith(".jpg") || file.endsWith(".jpeg") || f.isDirectory();
			}

			public String getDescription() {
				return "JPEG File (*.jpg)";
			}
		});
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		// get the filename selected by the user
		if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
			String filename = chooser.getSelectedFile().getAbsolutePath();
			// A chosen name of "scan" becomes "scan.jpg", while "photo.jpeg" becomes
			// "photo.jpeg.jpg" because only the ".jpg" suffix is checked.
			if (!filename.endsWith(".jpg")) {
				filename = filename + ".jpg";
			}

			// try to create an image file
			try (FileOutputStream os = new FileOutputStream(filename)) {
				ImageUtils.writeJpeg(image, os);
				Debug.println("Saving jpeg file as " + filename);
			} catch (IOException e) {
				Debug.println("Couldn't write jpeg file");
			}
		}

	}

   /**
    * Shows the save dialog first, then opens the chosen file and hands the stream to the
    * two-argument saveAsPng, which captures and writes the image.
    */
   public static void saveAsPng(ChemDraw editor) {
	      JFileChooser chooser = new JFileChooser();
	      chooser.setFileFilter(new FileFilter() {
	         public boolean accept(File f) {
	             String file = f.getName();
	             return file.endsWith(".png") || f.isDirectory();
	         }
	         
	         public String getDescription() {
	             return "PNG File (*.png)";
	         }
	      });
	      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

	      if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
	         String filename = chooser.getSelectedFile().getAbsolutePath();
	         // For example "/tmp/mol" becomes "/tmp/mol.png", while a name already ending in
	         // ".png" is kept as chosen.
	         if (!filename.endsWith(".png")) {
	            filename = filename + ".png";
	         }

	         try (FileOutputStream fos = new FileOutputStream(filename)) {
	            // The callee closes fos itself and logs its own write errors, so this catch sees
	            // only failures to open the file; the later close by try-with-resources is a
	            // second close of the same stream.
	            saveAsPng(editor, fos);
	            Debug.println("Saving png file as " + filename);
	         } catch (IOException e) {
	            Debug.println("Couldn't write png file");
	         }
	      }         
   }
   
   /**
    * Captures the view, writes it as PNG to fos and closes fos. Any IOException is logged and not
    * rethrown, so a caller cannot tell success from failure.
    */
   public static void saveAsPng(ChemDraw editor, FileOutputStream fos) {
	   // if an exception is thrown, this will be null when we attempt to write the image
	   Image image = ImageUtils.makeImage(editor.getView());
	   if (image == null) {
		   Debug.println("Couldn't capture image");
		   return;
	   }
	   try {
		   ImageUtils.writePNG(image, fos);
		   fos.close();
		   image.getGraphics().dispose();
	   } catch (IOException e) {
		   Debug.println("Couldn't write png file");
	   }
   }
   
   /**
    * Shows a save dialog for a canvas XML file and returns the absolute path with ".xml" appended
    * when missing, or null on cancel. The suffix test is case-sensitive: "mol" becomes "mol.xml"
    * and "mol.XML" becomes "mol.XML.xml". Nothing is written here.
    */
   public static String getFilenameForSave() {
      JFileChooser chooser = new JFileChooser();
      chooser.setFileFilter(new FileFilter() {
         public boolean accept(File f) {
             String file = f.getName();
             return file.endsWith(".xml") || f.isDirectory();
         }
         
         public String getDescription() {
             return "Canvas XML File (*.xml)";
         }
      });
      chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
         String filename = chooser.getSelectedFile().getAbsolutePath();
         if (!filename.endsWith(".xml")) {
            filename = filename + ".xml";
         }
         return filename;
      }
      
      return null;
   }
   
   /**
    * Load a ShapeVector from a XML file with the given pathname. If
    * there is a problem opening or reading the file, returns null.
    * @param filename The pathname at which a XML file exists.
    * @return A ShapeVector populated with scene elements written to
    * the given XML file.
    */
   public static ShapeVector loadFromFile(String filename) {
      // Stays null if the file cannot be opened or loadFromStream returns null, which the import
      // item treats as nothing to load.
      ShapeVector result = null;

      // The reader is closed inside loadFromStream after a successful parse and again here;
      // closing an already closed BufferedReader has no effect.
      try (BufferedReader sketchstream = new BufferedReader(new FileReader(filename))) {
         result = loadFromStream(sketchstream);
      } catch (Exception e) {
         Debug.println("Couldn't create input stream");
         Debug.println(e.getMessage());
         Debug.printStackTrace(e);
      }

      return result;
   }

   /**
    * Builds a ShapeVector from XML-like character input stream. If there
    * is a problem reading the stream, returns null.
    * @param reader A character input stream that reads XML-like content.
    * @return A ShapeVector that represents the character input stream's XML content.
    */
   public static ShapeVector loadFromStream(BufferedReader reader) {
      Debug.println("Loading script from stream", Debug.VERBOSE);
      // Stays null unless both parsing and CanvasXMLReader.readXML complete; any exception,
      // malformed XML included, is caught and logged with its stack trace.
      ShapeVector result = null;
      
      try {
         SAXReader xmlReader = new SAXReader();
         // Do not resolve external entities from the loaded document
         xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
         xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = xmlReader.read(reader);
         // Closing right after the parse releases the file before the verbose dump and the
         // building of the shapes.
         reader.close();
         
         // Print out the incoming XML
         if (Debug.sDebugLevel >= Debug.VERBOSE) {
            Debug.println("Loading XML encoding: ");
            OutputFormat outformat = OutputFormat.createPrettyPrint();
            outformat.setEncoding("UTF-8");
            XMLWriter writer = new XMLWriter(System.out, outformat);
            writer.write(doc);
            writer.flush();
         }
         
         // Get the root element of the script.
         Element root = doc.getRootElement();
         // CanvasXMLReader builds the shapes from the root element down, and its result becomes
         // the method's return value.
         result = CanvasXMLReader.readXML(root);
      } catch (Exception e) {
         Debug.println("Couldn't read script character stream.");
         Debug.printStackTrace(e);
      }

      return result;
   }
   
   /**
    * A helper class to handle font family changes
    */
   static class FontFamilyListener implements ActionListener {
      String mFamily;
      ChemDraw mEditor;
      
      FontFamilyListener(ChemDraw editor, String family) {
         mFamily = family;
         mEditor = editor;
      }
      
      /**
       * Runs in a fixed order: editor state first, then a command that sets "FontName" on the
       * shapes selected at click time, then ChemProps, whose properties createFontMenu reads for
       * its initial selection. With nothing selected, state and properties are still updated.
       */
      public void actionPerformed(ActionEvent ae) {
    	 mEditor.editorState().setFontFace(mFamily);
         ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(mEditor.getView().selectionArray(), 
               "FontName", mFamily);
         mEditor.execute(cmd);
         new ChemProps().persistFontFamily(mFamily);
      }
   }
   
   /**
    * A helper class to handle font style changes
    */
   static class FontStyleListener implements ActionListener {
      int mStyle;
      ChemDraw mEditor;
      
      FontStyleListener(ChemDraw editor, int style) {
    	 mStyle = style;
    	 mEditor = editor;
      }
      
      /**
       * Same order as the family listener, for the "FontStyle" attribute; the style int is passed
       * to the command boxed as an Integer.
       */
      public void actionPerformed(ActionEvent ae) {
    	 mEditor.editorState().setFontStyle(mStyle);
         ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(mEditor.getView().selectionArray(), 
               "FontStyle", new Integer(mStyle));
         mEditor.execute(cmd);
         new ChemProps().persistFontStyle(mStyle);
      }
   }
   
   /**
    * A helper class to handle font size changes
    */
   static class FontSizeListener implements ActionListener {
      int mSize;
      ChemDraw mEditor;
      
      FontSizeListener(ChemDraw editor, int size) { 
    	 mSize = size;
    	 mEditor = editor;
      }
      
      /**
       * Same order again, for the "FontSize" attribute; the size goes to the command as an Integer
       * and to ChemProps as an int.
       */
      public void actionPerformed(ActionEvent ae) {
    	 mEditor.editorState().setFontSize(mSize);
         ChangeShapeAttributeCommand cmd = new ChangeShapeAttributeCommand(mEditor.getView().selectionArray(), 
               "FontSize", new Integer(mSize));
         mEditor.execute(cmd);
         new ChemProps().persistFontSize(mSize);
      }
   }
   
}
