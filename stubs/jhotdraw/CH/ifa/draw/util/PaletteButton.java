/*
 * Stand-in for JHotDraw 5, which no registry serves here: written from this project's callers.
 */
package CH.ifa.draw.util;

import javax.swing.JButton;

/**
 * A button of a tool palette.
 */
public class PaletteButton extends JButton {
}
