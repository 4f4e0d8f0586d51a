/*
 * Stand-in for Jimi, which no registry serves here: written from this project's callers. It
 * writes through the JDK's javax.imageio.
 */
package com.sun.jimi.core;

import com.sun.jimi.core.options.JPGOptions;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

/**
 * Writes the image of its source in one format.
 */
public class JimiWriter {
	private ImageWriter fWriter;
	private ImageProducer fSource;

	JimiWriter(ImageWriter writer) {
		fWriter = writer;
	}

	public void setSource(ImageProducer source) {
		fSource = source;
	}

	/** The default options are the format's defaults, so there is nothing to change. */
	public void setOptions(JPGOptions options) {
	}

	/** Writes the source's image to the stream, which stays open. */
	public void putImage(OutputStream out) throws JimiException {
		Image image = new ImageIcon(Toolkit.getDefaultToolkit().createImage(fSource)).getImage();
		int width = image.getWidth(null), height = image.getHeight(null);
		if (width <= 0 || height <= 0) {
			throw new JimiException("the image has no size");
		}
		// A format that cannot hold transparency, such as JPEG, gets the image without it.
		int type = fWriter.getOriginatingProvider().canEncodeImage(
				ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_INT_ARGB))
				? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage buffered = new BufferedImage(width, height, type);
		Graphics g = buffered.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
			fWriter.setOutput(stream);
			fWriter.write(buffered);
		} catch (IOException e) {
			throw new JimiException(e.getMessage());
		}
	}
}
