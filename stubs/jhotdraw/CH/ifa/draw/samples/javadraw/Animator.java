/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.samples.javadraw;

import CH.ifa.draw.framework.DrawingView;
import CH.ifa.draw.util.Animatable;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * A thread that, until end(), steps its animatable and repaints the view 25 times a second. Each
 * step runs on the event thread, so it never meets a paint or an edit half way.
 */
public class Animator extends Thread {
	private static final int DELAY = 40;

	private Animatable fAnimatable;
	private DrawingView fView;
	private volatile boolean fIsRunning = true;

	public Animator(Animatable animatable, DrawingView view) {
		super("Animator");
		setDaemon(true);
		fAnimatable = animatable;
		fView = view;
	}

	public void end() {
		fIsRunning = false;
	}

	public void run() {
		try {
			while (fIsRunning) {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						// end() may have run on the event thread since this step was queued.
						if (fIsRunning) {
							fAnimatable.animationStep();
							fView.checkDamage();
						}
					}
				});
				Thread.sleep(DELAY);
			}
		} catch (InterruptedException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}
}
