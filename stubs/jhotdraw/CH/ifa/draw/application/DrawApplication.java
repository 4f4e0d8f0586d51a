/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.application;

import CH.ifa.draw.framework.Drawing;
import CH.ifa.draw.framework.DrawingEditor;
import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.framework.Tool;
import CH.ifa.draw.standard.StandardDrawingView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * The editor's window. open() builds the drawing, its view, the selection tool, the palette, the
 * menus and the status line, lays them out and shows the window. Closing the window runs
 * destroy() and ends the program.
 */
public abstract class DrawApplication extends JFrame implements DrawingEditor {
	private Drawing fDrawing;
	private StandardDrawingView fView;
	private Tool fTool;
	private JTextField fStatusLine = new JTextField();

	public DrawApplication(String title) {
		super(title);
	}

	/**
	 * The content pane holds a panel whose first component is a panel holding the tool palette
	 * first and the view's contents second; the status line is below it.
	 */
	public void open() {
		fDrawing = createDrawing();
		fView = createDrawingView();
		fView.setDrawing(fDrawing);
		fTool = createSelectionTool();

		JToolBar palette = new JToolBar();
		createTools(palette);
		JPanel activePanel = new JPanel(new BorderLayout());
		activePanel.add(palette, BorderLayout.NORTH);
		activePanel.add(createContents(fView), BorderLayout.CENTER);
		JPanel fullPanel = new JPanel(new BorderLayout());
		fullPanel.add(activePanel, BorderLayout.CENTER);
		fStatusLine.setEditable(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fullPanel, BorderLayout.CENTER);
		getContentPane().add(fStatusLine, BorderLayout.SOUTH);

		JMenuBar menuBar = new JMenuBar();
		createMenus(menuBar);
		setJMenuBar(menuBar);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				destroy();
				dispose();
				System.exit(0);
			}
		});
		Dimension d = getDrawingViewSize();
		setSize(d.width + 150, d.height + 100);
		setVisible(true);
	}

	protected abstract Drawing createDrawing();

	protected abstract StandardDrawingView createDrawingView();

	protected abstract Tool createSelectionTool();

	protected abstract void createTools(JToolBar palette);

	protected abstract void createMenus(JMenuBar menuBar);

	protected abstract JComponent createContents(StandardDrawingView view);

	/** Makes another window of the same application. */
	protected abstract DrawApplication createApplication();

	protected Dimension getDrawingViewSize() {
		return new Dimension(500, 500);
	}

	public DrawingView view() {
		return fView;
	}

	public Drawing drawing() {
		return fDrawing;
	}

	public Tool tool() {
		return fTool;
	}

	public void toolDone() {
	}

	public void selectionChanged(DrawingView view) {
	}

	public void showStatus(String text) {
		fStatusLine.setText(text);
	}

	/** Opens a second window on the same drawing. */
	public void newView() {
		StandardDrawingView view = createDrawingView();
		view.setDrawing(fDrawing);
		JFrame frame = new JFrame(getTitle());
		frame.getContentPane().add(createContents(view));
		frame.setSize(getSize());
		frame.setVisible(true);
	}

	public void newWindow() {
		createApplication();
	}

	/** Releases what the window holds; run when it closes. */
	public void destroy() {
	}
}
