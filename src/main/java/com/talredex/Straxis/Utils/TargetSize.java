package com.talredex.Straxis.Utils;

/**
 * Size an image is scaled to.
 */
public interface TargetSize {
	/**
	 * True keeps the aspect ratio inside width x height. False stretches to exactly that size.
	 */
	boolean isScaled();

	int getHeight();

	int getWidth();
}
