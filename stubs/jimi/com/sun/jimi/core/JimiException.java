/*
 * Stand-in for Jimi, which no registry serves here: written from this project's callers. It
 * writes through the JDK's javax.imageio.
 */
package com.sun.jimi.core;

/**
 * An image that cannot be written.
 */
public class JimiException extends Exception {
	public JimiException(String message) {
		super(message);
	}
}
