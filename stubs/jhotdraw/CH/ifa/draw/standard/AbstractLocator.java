/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.standard;

import CH.ifa.draw.framework.Locator;
import CH.ifa.draw.util.StorableInput;
import CH.ifa.draw.util.StorableOutput;

import java.io.IOException;

/**
 * Base of locators; it has no data of its own to store.
 */
public abstract class AbstractLocator implements Locator {

	public void write(StorableOutput dw) {
	}

	public void read(StorableInput dr) throws IOException {
	}
}
