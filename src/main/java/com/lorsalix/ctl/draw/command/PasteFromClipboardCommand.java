/*
 * Reads the system clipboard once, when the command is constructed, and turns text that starts
 * with "<CANVAS" into figures using the canvas XML reader. Redo and undo therefore reuse the same
 * figures and do not read the clipboard again.
 */
package com.lorsalix.ctl.draw.command;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.Debug;
import com.lorsalix.ctl.draw.figure.ShapeVector;
import com.lorsalix.ctl.draw.xml.CanvasXMLReader;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public class  PasteFromClipboardCommand extends AbstractTransferCommand {
  
  public PasteFromClipboardCommand(DrawingView view) {
    super("Paste", view);
    // Starts empty, so any clipboard content that is missing, not text, or not canvas XML leaves
    // nothing to paste.
    mShapes = new Figure[0];
    
    ShapeVector figures = null;

    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    Transferable content = clipboard.getContents(this);
    if (content != null) {
      try {
        // If the clipboard holds no string flavor, this throws; the catch below only prints the
        // stack trace.
        String clipboardData = (String)content.getTransferData(DataFlavor.stringFlavor);
        if (clipboardData != null && clipboardData.startsWith("<CANVAS")) {
          Debug.println("Loading XML encoding.", Debug.VERBOSE);    
          SAXReader xmlReader = new SAXReader();
          // clipboard content is untrusted: do not resolve external entities or DTDs
          xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
          xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          Document doc = xmlReader.read(new StringReader(clipboardData));
          figures = CanvasXMLReader.readXML(doc.getRootElement());            
        }
        
      } catch (Exception ex) {
        Debug.printStackTrace(ex);
      } 
    }

    // Only a successful parse replaces the empty array.
    if (figures != null)
      mShapes = (Figure[])figures.toArray(new Figure[figures.size()]);
  }
  
  public void unexecute() {
    removeFigures();
    // The view is asked to repaint its damaged area after the figures are removed.
    getView().checkDamage();
  }

  public void execute() {
    // Pastes at a zero offset, so figures keep the positions stored in the XML.
    insertFigures(0,0);
  }
}
