/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import java.awt.Color;
import java.util.HashMap;

/**
 * Colours by name. "None" is a transparent colour, one shared instance, also in copies.
 */
public class ColorMap {
	private static final Color NONE = new Transparent();
	private static final HashMap sColors = new HashMap();

	static {
		sColors.put("None", NONE);
	}

	private ColorMap() {
	}

	/** The transparent colour; a copy read back from a stream is the shared instance again. */
	private static class Transparent extends Color {
		Transparent() {
			super(0, 0, 0, 0);
		}

		private Object readResolve() {
			return NONE;
		}
	}

	/** The colour of that name, or null for a name it does not know. */
	public static Color color(String name) {
		return (Color)sColors.get(name);
	}

	public static boolean isTransparent(Color color) {
		return color == NONE;
	}
}
