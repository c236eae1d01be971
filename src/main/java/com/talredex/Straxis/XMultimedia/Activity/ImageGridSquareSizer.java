/*
 * Returns a square target of 100 times ApplicationController.uiScale on both sides, truncated to
 * int; e.g. 150 by 150 at a scale of 1.5. Unlike ImageGridSizer, it reports isScaled as true.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

/**
 * 
 * ImageGridSquareSizer class implements target sizer interface having methods
 * like is Scaled, getHeight, getWidth.
 * 
 * 
 */
final class ImageGridSquareSizer implements TargetSize {
	final ImageGrid imageGrid;

	ImageGridSquareSizer(ImageGrid imageGrid) {
		this.imageGrid = imageGrid;
	}

	@Override
	public final int getHeight() {
		return (int) (100.0F * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (100.0F * ApplicationController.uiScale);
	}

	@Override
	public final boolean isScaled() {
		return true;
	}
}
