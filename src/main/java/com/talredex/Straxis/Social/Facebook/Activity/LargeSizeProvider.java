/*
 * Supplies an unscaled target image size that is as wide as the screen and 140 units times the UI
 * scale tall.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class LargeSizeProvider implements TargetSize {
	final FacebookWall wall;

	LargeSizeProvider(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		// With uiScale 1.5 the height is 210 pixels, and the int cast drops any fraction.
		return (int) (140 * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (ApplicationController.screenWidth);
	}
}
