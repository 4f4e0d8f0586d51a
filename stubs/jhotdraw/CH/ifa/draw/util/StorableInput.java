/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads stored values from a stream.
 */
public class StorableInput {
	private DataInputStream fStream;

	public StorableInput(InputStream stream) {
		fStream = new DataInputStream(stream);
	}

	public int readInt() throws IOException {
		return fStream.readInt();
	}
}
