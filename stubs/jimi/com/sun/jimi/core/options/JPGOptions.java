/*
 * Stand-in for Jimi, which no registry serves here: written from this project's callers. It
 * writes through the JDK's javax.imageio.
 */
package com.sun.jimi.core.options;

/**
 * Options for writing JPEG images; the defaults are the format's defaults.
 */
public class JPGOptions {
}
