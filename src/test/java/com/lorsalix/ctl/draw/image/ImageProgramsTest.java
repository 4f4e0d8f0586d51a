/*
 * Starts the image programs through their main methods and checks their windows, dialogs and
 * output. The static helpers from EditorTestSupport do the event-thread work and the component
 * searches. After each test, every window left showing is disposed, so that the frame scans in
 * later tests only see their own windows. The ImageUtils round trips run without any window.
 */
package com.lorsalix.ctl.draw.image;

import static com.lorsalix.ctl.draw.EditorTestSupport.answering;
import static com.lorsalix.ctl.draw.EditorTestSupport.edt;
import static com.lorsalix.ctl.draw.EditorTestSupport.find;
import static com.lorsalix.ctl.draw.EditorTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsalix.chemsense.periodic.TinyPeriodicTable;
import com.lorsalix.ctl.draw.tool.PeriodicChooser;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageProgramsTest {

	/**
	 * JUnit gives each test a fresh temporary directory and removes it afterwards.
	 */
	@TempDir
	File dir;

	List<Frame> opened = new ArrayList<>();

	@AfterEach
	void closeWindows() {
		edt(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing()) {
					f.dispose();
				}
			}
		});
	}

	/**
	 * Returns the first showing frame of the type, in the order Frame.getFrames lists them. It
	 * fails the test when no such frame is showing.
	 */
	static <T> T showing(Class<T> type) {
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing()) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no window " + type);
	}

	/**
	 * Builds an opaque RGB image of one solid colour, used to make input files and pixels to
	 * compare.
	 */
	static BufferedImage picture(int width, int height, Color color) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.dispose();
		return image;
	}

	@Test
	void periodicChooserShowsThePeriodicTable() {
		edt(() -> PeriodicChooser.main(new String[0]));
		for (Frame f : Frame.getFrames()) {
			// The periodic chooser's window is recognised by the TinyPeriodicTable inside it
			// rather than by a title.
			if (f.isShowing() && !find(f, TinyPeriodicTable.class).isEmpty()) {
				assertEquals(285, f.getWidth());
				assertTrue(find(f, TinyPeriodicTable.class).get(0).isShowing());
				return;
			}
		}
		throw new AssertionError("no periodic table window");
	}

	@Test
	void imageFileChooserPrintsTheChosenImage() throws Exception {
		File png = new File(dir, "molecule.png");
		ImageIO.write(picture(4, 4, Color.red), "png", png);
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream saved = System.err;
		// Standard error is captured because the chooser prints the chosen file's path there. The
		// finally block restores the old stream even when an assertion inside the dialog fails.
		System.setErr(new PrintStream(err, true));
		try {
			answering(() -> ImageFileChooser.main(new String[0]), d -> {
				JFileChooser chooser = find(d, JFileChooser.class).get(0);
				// Takes the second filter, the one after the chooser's accept-all filter. It must
				// accept png and jpeg names and reject txt and a one-letter extension.
				FileFilter images = chooser.getChoosableFileFilters()[1];
				assertTrue(images.accept(png));
				assertFalse(images.accept(new File(dir, "notes.txt")));
				assertTrue(images.accept(new File(dir, "photo.jpeg")));
				assertFalse(images.accept(new File(dir, "notes.t")));
				assertTrue(chooser.getFileView() instanceof ImageFileView);
				chooser.setSelectedFile(png);
				// Approving the selection is what makes the program print the path that is checked
				// below.
				chooser.approveSelection();
			});
		} finally {
			System.setErr(saved);
		}
		assertTrue(err.toString().contains(png.getAbsolutePath()));
	}

	@Test
	void trivialApplicationShowsThumbnailsAndOpensAnImage() throws Exception {
		// The files are written to the working directory under these exact names, not to the
		// temporary directory. The finally block deletes them even when an assertion fails.
		String[] names = { "zealots.gif", "eMonet.jpg", "earth.JPG", "gonow.gif", "holycow.gif" };
		String[] formats = { "gif", "jpg", "jpg", "gif", "gif" };
		try {
			for (int i = 0; i < names.length; i++) {
				// Widths are 40 plus the index, so earth.JPG at index 2 is 42 pixels wide. The
				// opened image is checked against that width below.
				ImageIO.write(picture(40 + i, 30, Color.blue), formats[i], new File(names[i]));
			}
			edt(() -> TrivialApplication.main(new String[0]));
			TrivialApplication app = onEdt(() -> showing(TrivialApplication.class));
			List<JButton> thumbnails = find(app, JButton.class);
			// One thumbnail button per file is expected, in the order of names.
			assertEquals(5, thumbnails.size());
			assertEquals("earth.JPG", thumbnails.get(2).getText());
			edt(() -> thumbnails.get(2).doClick());
			// Looks for the frame titled image that the click opened. If none is found the result
			// is null, and the find that follows fails.
			JFrame image = onEdt(() -> {
				for (Frame f : Frame.getFrames()) {
					if (f.isShowing() && "image".equals(f.getTitle())) {
						return (JFrame)f;
					}
				}
				return null;
			});
			assertEquals(42, find(image, JLabel.class).get(0).getIcon().getIconWidth());
			edt(() -> {
				for (Image shown : app.mImages) {
					app.mImageGrid.removeImage(shown);
				}
			});
			// Removing every image from the grid must also remove every thumbnail button.
			assertTrue(find(app, JButton.class).isEmpty());
		} finally {
			for (String name : names) {
				new File(name).delete();
			}
		}
	}

	@Test
	void imageUtilsMakeWriteReadAndLoadImages() throws Exception {
		JPanel panel = new JPanel();
		panel.setBackground(Color.green);
		panel.setSize(30, 20);
		// The panel is sized 30 by 20, so the made image must be 30 wide.
		Image made = ImageUtils.makeImage(panel);
		assertEquals(30, made.getWidth(null));

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageUtils.writePNG(made, png);
		Image read = ImageUtils.readImage(new ByteArrayInputStream(png.toByteArray()));
		// The height is read only after waitForImage returns for the image that was read back.
		ImageUtils.waitForImage(panel, read);
		assertEquals(20, read.getHeight(null));
		// PNG is lossless, so the pixel at (5, 5) must still be exactly green.
		assertEquals(Color.green.getRGB(), ImageIO.read(new ByteArrayInputStream(png.toByteArray())).getRGB(5, 5));

		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageUtils.writeJpeg(made, jpeg);
		// JPEG is lossy, so only the width is compared, not the colour.
		assertEquals(30, ImageIO.read(new ByteArrayInputStream(jpeg.toByteArray())).getWidth());

		BufferedImage transparent = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		Image white = ImageUtils.makeTransparent(picture(2, 1, Color.white));
		ImageUtils.waitForImage(panel, white);
		transparent.getGraphics().drawImage(white, 0, 0, null);
		// Shifting right by 24 leaves the alpha byte, and 0 means the white pixel drew fully
		// transparent.
		assertEquals(0, transparent.getRGB(0, 0) >>> 24);
		// A filter built for black must pass a white pixel through unchanged.
		assertEquals(Color.white.getRGB(), new TransparentFilter(Color.black).filterRGB(0, 0, Color.white.getRGB()));

		assertEquals(24, ImageUtils.getImageFromJar("images/line.gif").getWidth(null));
		File gif = new File(dir, "dot.gif");
		ImageIO.write(picture(3, 5, Color.red), "gif", gif);
		// Loads the gif through a file URL string rather than from the class path.
		Image fromUrl = ImageUtils.getImageFromURL(gif.toURI().toURL().toString());
		ImageUtils.waitForImage(panel, fromUrl);
		assertEquals(5, fromUrl.getHeight(null));
	}
}
