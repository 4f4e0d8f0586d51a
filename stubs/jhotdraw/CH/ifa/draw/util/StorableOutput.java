/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Writes values to a stream for StorableInput to read back.
 */
public class StorableOutput {
	private DataOutputStream fStream;

	public StorableOutput(OutputStream stream) {
		fStream = new DataOutputStream(stream);
	}

	public void writeInt(int i) {
		try {
			fStream.writeInt(i);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
