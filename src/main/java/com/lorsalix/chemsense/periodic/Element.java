package com.lorsalix.chemsense.periodic;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A chemical element with the values needed to draw it as a ball: its
 * symbol, colour and atomic radius, and the same for its common stable ion.
 * An element without a stable ion answers the ion getters with the atom's
 * own values. All elements are read once from the resource file
 * elements.txt next to this class.
 */
public class Element {

	private static final String DATA_FILE = "elements.txt";
	private static Element[] sElements;

	private int mNumber;
	private String mSymbol;
	private int mRadius;
	private Color mColor;
	private String mIonSymbol;
	private int mIonicRadius;
	private Color mIonColor;

	private Element(int number, String symbol, int radius, Color color,
			String ionSymbol, int ionicRadius, Color ionColor) {
		mNumber = number;
		mSymbol = symbol;
		mRadius = radius;
		mColor = color;
		mIonSymbol = ionSymbol;
		mIonicRadius = ionicRadius;
		mIonColor = ionColor;
	}

	/**
	 * Returns all elements ordered by atomic number, so element Z is at
	 * index Z - 1.
	 */
	public static synchronized Element[] getElements() {
		if (sElements == null) {
			sElements = load();
		}
		return sElements.clone();
	}

	/**
	 * Each data line reads: number symbol radius colour ion ionic-radius
	 * ion-colour, with colours as RGB hex and "-" in the three ion columns
	 * when there is no stable ion. Lines starting with # are comments.
	 */
	private static Element[] load() {
		ArrayList<Element> list = new ArrayList<Element>();
		InputStream in = Element.class.getResourceAsStream(DATA_FILE);
		if (in == null) {
			throw new IllegalStateException("Missing resource " + DATA_FILE);
		}
		try {
			BufferedReader reader =
					new BufferedReader(new InputStreamReader(in, "US-ASCII"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				StringTokenizer st = new StringTokenizer(line);
				int number = Integer.parseInt(st.nextToken());
				String symbol = st.nextToken();
				int radius = Integer.parseInt(st.nextToken());
				Color color = new Color(Integer.parseInt(st.nextToken(), 16));
				String ion = st.nextToken();
				String ionRadius = st.nextToken();
				String ionColor = st.nextToken();
				if ("-".equals(ion)) {
					list.add(new Element(number, symbol, radius, color,
							symbol, radius, color));
				} else {
					list.add(new Element(number, symbol, radius, color,
							ion, Integer.parseInt(ionRadius),
							new Color(Integer.parseInt(ionColor, 16))));
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + DATA_FILE
					+ ": " + e);
		}
		return list.toArray(new Element[list.size()]);
	}

	public int getNumber() {
		return mNumber;
	}

	public String getSymbol() {
		return mSymbol;
	}

	/**
	 * Atomic radius in picometres.
	 */
	public int getRadius() {
		return mRadius;
	}

	public Color getColor() {
		return mColor;
	}

	/**
	 * The stable ion's symbol followed by its charge, such as Na+ or O2-.
	 */
	public String getIonSymbol() {
		return mIonSymbol;
	}

	/**
	 * Ionic radius in picometres.
	 */
	public int getIonicRadius() {
		return mIonicRadius;
	}

	public Color getIonColor() {
		return mIonColor;
	}
}
