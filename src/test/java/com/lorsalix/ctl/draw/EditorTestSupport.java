/*
 * Each test gets a new ChemDraw built on the event dispatch thread before it and disposed after
 * it. Swing work goes through onEdt, which runs a task on the event thread, waits for it and turns
 * any failure into an AssertionError. Mouse helpers dispatch made-up events straight to the canvas
 * view, and answering opens a modal dialog without blocking the test thread, waits for it to show
 * and answers it. Figure helpers strip the animation decorator so tests compare the shapes
 * themselves.
 */
package com.lorsalix.ctl.draw;

import CH.ifa.draw.framework.Figure;
import CH.ifa.draw.framework.FigureEnumeration;
import CH.ifa.draw.standard.DecoratorFigure;

import com.lorsalix.ctl.draw.figure.AbstractShape;
import com.lorsalix.ctl.draw.tool.CToolButton;
import com.lorsalix.ctl.draw.tool.ToolFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens the editor as ChemDraw.main does and drives it as a user would: palette buttons, mouse
 * input on the canvas view, menu items, and answers to the dialogs it opens.
 */
public abstract class EditorTestSupport {
	protected ChemDraw editor;
	protected CView view;

	/**
	 * Like Runnable but allowed to throw, so test lambdas can call code with checked exceptions.
	 */
	public interface Action {
		void run() throws Exception;
	}

	@BeforeEach
	void openEditor() {
		editor = onEdt(() -> new ChemDraw());
		view = editor.getView();
	}

	@AfterEach
	void closeEditor() {
		edt(() -> editor.dispose());
	}

	public static void edt(Action action) {
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	public static <T> T onEdt(Callable<T> callable) {
		// On the event thread the task runs directly, because invokeAndWait throws an Error when
		// called from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return callable.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		CompletableFuture<T> result = new CompletableFuture<>();
		try {
			// The task's result or throwable comes back through the future; get rethrows a failure
			// wrapped in an ExecutionException, which becomes an AssertionError below.
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.complete(callable.call());
				} catch (Throwable t) {
					result.completeExceptionally(t);
				}
			});
			return result.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Runs an action that opens a modal dialog, answers the dialog once it shows, and waits for
	 * the action to finish.
	 */
	public static void answering(Action opener, Consumer<Window> answer) {
		// Dialogs already showing are remembered so only a newly opened one is answered.
		List<Window> before = showingDialogs();
		CompletableFuture<Void> done = new CompletableFuture<>();
		// invokeLater rather than invokeAndWait: a modal dialog blocks its opener until it closes,
		// so the test thread must stay free to find and answer it.
		SwingUtilities.invokeLater(() -> {
			try {
				opener.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		Window dialog = null;
		// Polls every 50 ms, up to 200 times, about ten seconds, before failing.
		for (int i = 0; i < 200 && dialog == null; i++) {
			sleep(50);
			List<Window> now = showingDialogs();
			now.removeAll(before);
			dialog = now.isEmpty() ? null : now.get(0);
		}
		if (dialog == null) {
			throw new AssertionError("no dialog opened");
		}
		Window shown = dialog;
		// A showing modal dialog keeps pumping events, so this runs while the opener is still
		// blocked; the answer must close the dialog, or done.get fails after 10 seconds.
		edt(() -> answer.accept(shown));
		try {
			done.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static List<Window> showingDialogs() {
		List<Window> result = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing()) {
				result.add(w);
			}
		}
		return result;
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> result = new ArrayList<>();
		// Depth first, each parent before its children, so indexes such as get(0) follow the
		// components' order in the tree.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				result.add(type.cast(c));
			}
			if (c instanceof Container) {
				result.addAll(find((Container)c, type));
			}
		}
		return result;
	}

	/** The button whose text or tooltip is the label. */
	public static AbstractButton button(Container container, String label) {
		// The first match in find's order wins.
		for (AbstractButton b : find(container, AbstractButton.class)) {
			if (label.equals(b.getText()) || label.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + label);
	}

	CToolButton toolButton(String code) {
		// Entry 3 of the tool's string array is matched against each palette button's name.
		String name = ToolFactory.getToolButtonStrArray(code)[3];
		for (CToolButton b : find(editor.getContentPane(), CToolButton.class)) {
			if (b.name().equals(name)) {
				return b;
			}
		}
		throw new AssertionError("no tool button " + code);
	}

	void useTool(String code) {
		edt(() -> toolButton(code).doClick());
	}

	JMenuItem menuItem(String menu, String item) {
		for (int i = 0; i < editor.menuBar().getMenuCount(); i++) {
			JMenu m = editor.menuBar().getMenu(i);
			if (m.getText().equals(menu)) {
				for (Component c : m.getMenuComponents()) {
					if (c instanceof JMenuItem && ((JMenuItem)c).getText().equals(item)) {
						return (JMenuItem)c;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	void menu(String menu, String item) {
		edt(() -> menuItem(menu, item).doClick());
	}

	MouseEvent mouse(int id, int x, int y, int modifiers, int clicks) {
		return new MouseEvent(view, id, System.currentTimeMillis(), modifiers, x, y, clicks, false, MouseEvent.BUTTON1);
	}

	void press(int x, int y) {
		// Press and drag events carry BUTTON1_DOWN_MASK and the release carries none, as with a
		// real press and release of the button.
		edt(() -> view.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, 1)));
	}

	void dragTo(int x, int y) {
		edt(() -> view.dispatchEvent(mouse(MouseEvent.MOUSE_DRAGGED, x, y, InputEvent.BUTTON1_DOWN_MASK, 1)));
	}

	void release(int x, int y) {
		edt(() -> view.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, 1)));
	}

	void drag(int x1, int y1, int x2, int y2) {
		press(x1, y1);
		// One step halfway and one at the target, so the tool sees two drag events before the
		// release.
		dragTo((x1 + x2) / 2, (y1 + y2) / 2);
		dragTo(x2, y2);
		release(x2, y2);
	}

	/** Two circles at (100,100) and (200,100) joined by a bond. */
	void drawBondedAtoms() {
		useTool("circle");
		click(100, 100);
		click(200, 100);
		useTool("line");
		drag(100, 100, 200, 100);
	}

	void click(int x, int y) {
		press(x, y);
		release(x, y);
	}

	void shiftClick(int x, int y) {
		edt(() -> {
			view.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.SHIFT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, 1));
			view.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, x, y, InputEvent.SHIFT_DOWN_MASK, 1));
		});
	}

	/** A double click whose second release opens the editing dialog, answered by answer. */
	void doubleClick(int x, int y, Consumer<Window> answer) {
		// A full click, then a press whose release has a click count of 2; that release opens a
		// dialog, so it goes through answering.
		click(x, y);
		press(x, y);
		answering(() -> view.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, 2)), answer);
	}

	/** The drawing's figures without their animation decoration, back to front. */
	List<Figure> figures() {
		return onEdt(() -> {
			List<Figure> result = new ArrayList<>();
			// Read on the event thread, in the order the drawing enumerates its figures.
			for (FigureEnumeration k = view.drawing().figures(); k.hasMoreElements();) {
				result.add(raw(k.nextFigure()));
			}
			return result;
		});
	}

	Figure only() {
		List<Figure> all = figures();
		if (all.size() != 1) {
			throw new AssertionError("expected one figure, found " + all);
		}
		return all.get(0);
	}

	static Figure raw(Figure figure) {
		// Takes the first figure the decorator decomposes into; any other figure is returned as it
		// is.
		return figure instanceof DecoratorFigure ? figure.decompose().nextFigure() : figure;
	}

	List<Figure> selected() {
		return onEdt(() -> {
			List<Figure> result = new ArrayList<>();
			for (Figure f : view.selectionArray()) {
				result.add(raw(f));
			}
			return result;
		});
	}

	static String kind(Figure figure) {
		return AbstractShape.getShapeKind(figure);
	}

	static List<String> kinds(List<Figure> figures) {
		List<String> result = new ArrayList<>();
		for (Figure f : figures) {
			result.add(kind(f));
		}
		return result;
	}

	@SafeVarargs
	static <T> List<T> list(T... values) {
		return Arrays.asList(values);
	}
}
