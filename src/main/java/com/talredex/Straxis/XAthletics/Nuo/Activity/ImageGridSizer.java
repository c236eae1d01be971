/*
 * Gives a fixed, unscaled image target of 100 wide by 130 high, each multiplied by the app's
 * uiScale and truncated to int; uiScale 1.5 gives 150 by 195 pixels.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ImageGridSizer implements TargetSize {
	final SportsImageGrid grid;
	
	ImageGridSizer(SportsImageGrid grid1) {
		grid = grid1;
	}
	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		return (int) (130F * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (100F * ApplicationController.uiScale);
	}
	
}
