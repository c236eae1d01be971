/*
 * Supplies an unscaled square target size of 40 units times the UI scale for each side.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class SmallSizeProvider implements TargetSize {
	final FacebookWall wall;

	SmallSizeProvider(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		// At uiScale 1.5 each side is 60 pixels. The int cast truncates, so a scale of 1.33 gives
		// 53.
		return (int) (40 * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (40 * ApplicationController.uiScale);
	}
}
