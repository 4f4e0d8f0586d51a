/*
 * Asks the user for text in a modal OK/Cancel dialog and writes it into a TextFigure, taking font,
 * fill colour and pen colour from the editor's current state. doChoose shows a freshly built
 * panel, reads the trimmed text into mExistingMsg, then either returns null or fills the given
 * figure. mExistingMsg links the calls: createContentPanel pre-fills the text area from it, and a
 * successful choice clears it.
 */
package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.figures.TextFigure;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Figure;

import com.lorsalix.ctl.draw.ChemDraw;
import com.lorsalix.ctl.draw.figure.AbstractShape;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class TextChooser extends Chooser { 

    private static final String PROMPT = "Edit text or formula";
    private JDialog mDialog;
    private ChemDraw mEditor;
    private String mExistingMsg = "";
    private JTextArea mMessageField;
    private Point mDisplayLocation; 


    public TextChooser(DrawingView view) { 
        this(view, null); 
    }
    
    /**
     * existingMsg must be set before createContentPanel runs, because the panel pre-fills its text
     * area from it; null leaves the area empty.
     */
    public TextChooser(DrawingView view, String existingMsg)  {
        mExistingMsg = existingMsg;
        mEditor = (ChemDraw) view.editor();
        mDialog = new JDialog(mEditor,PROMPT,true);
        mDialog.getContentPane().add(createContentPanel());
        mDialog.pack();
        mDialog.setResizable(false); 
        // Closing this window or pressing Escape discards the pending text and empties the field.
        mDialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                deselectAndClose();
            }
        });
        mDialog.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode()==KeyEvent.VK_ESCAPE){
                    deselectAndClose();
                }
            }
        });
    }

    /**
     * Grows the model box by one pixel on each side and sets it, then shrinks it back and sets it
     * again, so the figure ends with the box it started with; e.g. a 10x20 box at (5,5) becomes
     * 12x22 at (4,4), then 10x20 at (5,5).
     */
    public Figure cloneLastChosen()
    {
        Figure figure = super.cloneLastChosen();
        if (figure==null){
            return null;
        }
        Rectangle r = AbstractShape.modelBox(figure);
        r.grow(+1,+1);
        figure.displayBox(r);
        r.grow(-1,-1);
        figure.displayBox(r);
        return figure;
    }

    /**
     * figure must be a TextFigure or null; a non-null figure is filled in place and returned,
     * while null input returns null even after OK with text.
     */
    protected Figure doChoose(Figure figure)    {
        Figure result = null; 
        // Each call builds a new content panel, and so a new mMessageField; the one made in the
        // constructor is replaced here. A null parent uses Swing's shared owner frame.
        int choice = JOptionPane.showConfirmDialog(null,
            createContentPanel(),
            PROMPT,
            JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE,
            null);

        // When the choice is cancelled or empty, the trimmed text stays in mExistingMsg, so the
        // next prompt's panel shows it again.
        mExistingMsg = mMessageField.getText().trim();
        mMessageField.setText("");
        // Whitespace-only input counts as empty and creates nothing. Closing the dialog returns
        // CLOSED_OPTION, which counts as Cancel.
        if (choice!=JOptionPane.OK_OPTION || mExistingMsg.length()==0){ 
            return null; 
        }
        result = figure;
        if (result != null){
            TextFigure textfigure = (TextFigure)result;
            // Style comes from the editor state at the moment of the choice, not from when the
            // tool was built.
            textfigure.setFont(mEditor.editorState().getFont());
            textfigure.setAttribute("FillColor",
                    mEditor.editorState().getFillColor());
            textfigure.setAttribute("FrameColor",
                    mEditor.editorState().getPenColor());
            textfigure.setText(mExistingMsg);
        }
        // Clearing the message makes the next panel start empty after a successful choice.
        mExistingMsg=null;
        return result;
    }

    /**
     * Discards the pending text and clears the message field.
     */
    final void deselectAndClose() {
        mExistingMsg = null;
        mMessageField.setText("");
    }

    /**
     * Replaces mMessageField on every call, so the field refers to the most recently built panel;
     * the 5-row, 30-column text area sits in a scroll pane under the two stacked instruction
     * labels, inside an empty border of 10 top and left, 5 bottom and right.
     */
    private JPanel createContentPanel() {
        mMessageField = new JTextArea(5,30);
        mMessageField.setWrapStyleWord(true);
        if (mExistingMsg != null){
            mMessageField.setText(mExistingMsg);
        }
        JLabel inst1 = new JLabel("Type your text. " +
                "Press enter to begin a new line. Formulas will");
        JLabel inst2 = new JLabel(
                "display with sub/superscripts when you click on the canvas.");
        inst1.setFont(ChemDraw.BUTTON_FONT);
        inst2.setFont(ChemDraw.BUTTON_FONT);
        JPanel instructions = new JPanel();
        instructions.setLayout(new BoxLayout(instructions,BoxLayout.Y_AXIS));
        instructions.add(inst1);
        instructions.add(inst2);
        JPanel textPane = new JPanel(new BorderLayout(5,5));
        textPane.add(new JScrollPane(mMessageField),BorderLayout.CENTER);
        textPane.add(instructions, BorderLayout.NORTH);
        textPane.setBorder(new EmptyBorder(10,10,5,5));
        return textPane;
    }


    /**
     * Positions only the dialog built in the constructor; doChoose shows a separate JOptionPane
     * dialog that this location does not touch.
     */
    public void setUpperLeft( Point p ) {
        mDisplayLocation = p;
        mDialog.setLocation(p);
    }

}
