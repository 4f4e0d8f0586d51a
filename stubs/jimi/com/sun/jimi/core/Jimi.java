/*
 * Stand-in for Jimi, which no registry serves here: written from this project's callers. It
 * writes through the JDK's javax.imageio.
 */
package com.sun.jimi.core;

import java.awt.Image;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

/**
 * Writes images in the format of a MIME type such as "image/png" or "image/jpeg".
 */
public class Jimi {

	private Jimi() {
	}

	/** Writes the image to the stream, which stays open. */
	public static void putImage(String mimeType, Image image, OutputStream out) throws JimiException {
		JimiWriter writer = createJimiWriter(mimeType, out);
		writer.setSource(image.getSource());
		writer.putImage(out);
	}

	public static JimiWriter createJimiWriter(String mimeType, OutputStream out) throws JimiException {
		Iterator writers = ImageIO.getImageWritersByMIMEType(mimeType);
		if (!writers.hasNext()) {
			throw new JimiException("cannot write images of type " + mimeType);
		}
		return new JimiWriter((ImageWriter)writers.next());
	}
}
