/*
 * Returns a fixed, unscaled target of 100 wide by 130 high, multiplied by
 * ApplicationController.uiScale and truncated; e.g. 75 by 97 at a scale of 0.75. The Photostream
 * reference is not read.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

/**
 * PhotostreamThumbSizer class implements target sizer interface having methods
 * like is Scaled, getHeight, getWidth.
 * 
 */
final class PhotostreamThumbSizer implements TargetSize {
	final Photostream photostream;

	PhotostreamThumbSizer(Photostream photostream) {
		this.photostream = photostream;
	}

	@Override
	public final int getHeight() {
		return (int) (130.0F * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (100.0F * ApplicationController.uiScale);
	}

	@Override
	public final boolean isScaled() {
		return false;
	}
}
