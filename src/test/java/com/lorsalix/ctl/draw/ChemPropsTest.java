/*
 * Checks ChemProps against the properties file in its home directory, which a test may write and
 * which is deleted after every test.
 */
package com.lorsalix.ctl.draw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChemPropsTest {

	File file = new File(ChemProps.getHomeDirectory(), ChemProps.PROPS_FILE);

	@AfterEach
	void removeFile() {
		file.delete();
	}

	@Test
	void defaultsWithoutAFile() {
		// With no file, the font comes from the defaults, plain SansSerif at 14.
		file.delete();
		assertEquals(new Font("SansSerif", Font.PLAIN, 14), new ChemProps().getFont());
	}

	@Test
	void eachPersistKeepsTheOtherKeys() throws Exception {
		try (FileWriter w = new FileWriter(file)) {
			w.write("IS_SHOW_STABLE_ION=false\nFONT_STYLE=2\n");
		}
		// Each persist goes through a new ChemProps, so the file must keep earlier keys:
		// FONT_STYLE=2 reads back as italic next to the persisted size and family.
		new ChemProps().persistFontSize(18);
		new ChemProps().persistFontFamily("Monospaced");
		Properties props = new ChemProps().getProps();
		assertEquals("false", props.getProperty(ChemProps.IS_SHOW_STABLE_ION));
		assertEquals(new Font("Monospaced", Font.ITALIC, 18), new ChemProps().getFont());
	}
}
