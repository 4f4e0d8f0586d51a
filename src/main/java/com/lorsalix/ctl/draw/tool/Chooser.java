package com.lorsalix.ctl.draw.tool;

import CH.ifa.draw.framework.Figure;

import java.awt.Point;

/*
*  Any subclass of this tool can be assigned to be the target of the paint
*  tool. The doChoose(Figure) method will be invoked by the target so that
*  a figure can be choosen by the user and that chosen figure will be painted
*  onto the window.
*/
public abstract class Chooser {
	private Figure  mLastChosen;
	private boolean mUseLastChosen;
	/**
	 * Have the user of the chooser choose a Figure by invoking
	 * doChoose(Figure), which returns a figure or null. The result is
	 * remembered through lastChosen(Figure) so that the next use of
	 * cloneLastChosen() will use this newly choosen Figure, and the
	 * useLastChosen flag is set when a figure was chosen.
	 */
	public Figure choose(Figure prototype) {
		Figure result = doChoose(prototype);
		// A null result clears the stored figure and turns off reuse, so the next use asks the
		// user again.
		lastChosen(result);
		useLastChosen(result != null);
		return result;
	}
	/**
	 * Subclasses implement this to interact with the user and determine
	 * which Figure will be painted onto the current view when the user
	 * clicks in an arbitrary location.
	 */
	protected abstract Figure doChoose(Figure prototype);
	/**
	 * Sets the screen location of the chooser's upper left corner.
	 */
	public abstract void setUpperLeft(java.awt.Point upperLeft);
	/**
	 * If lastChosen(Figure) has been called then cloneLastChosen() will
	 * return a clone of the last Figure passed to that lastChosen(Figure)
	 * call. This allows the Chooser to use the last Figure chosen by the
	 * user to be now available from the Chooser so the user does not have
	 * to keep invoking the doChoose(Figure) method. If null is returned then
	 * lastChosen(Figure) was not called or was called with null
	 */
    public Figure cloneLastChosen() {
    	if (mLastChosen == null) return null;
    	// Each call returns a new clone, so figures placed one after another never share state.
    	return (Figure)mLastChosen.clone();
	}
	/**
	 * Setting the last chosen figure to non null will allow the user of
	 * a Chooser to call cloneLastChosen() to get a copy of this last figure.
	 * It should be called whenever the doChoose(Figure) method is called.
	 */
	public void lastChosen(Figure figure) {
		// A clone is stored so later edits to the returned figure do not change the remembered
		// choice.
		if (figure == null) mLastChosen = null;
		else                mLastChosen = (Figure)figure.clone();
	}

		/**
		 * Set the mUseLastChosen flag, indicating whether a clone of the last
		 * choosen figure should be used instead of choosing again.
		 */
		public void useLastChosen(boolean useLastChosen) {
			mUseLastChosen = useLastChosen;
		}


		/**
		 * Return the value of the mUseLastChosen flag
		 */
		public boolean useLastChosen() {
			return mUseLastChosen;
		}

}
