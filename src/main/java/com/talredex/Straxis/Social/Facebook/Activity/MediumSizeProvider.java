/*
 * Supplies an unscaled square target size of 80 units times the UI scale for each side.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class MediumSizeProvider implements TargetSize {
	final FacebookWall wall;

	MediumSizeProvider(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		// With uiScale 2.0 both sides are 160 pixels, and the int cast drops any fraction.
		return (int) (80 * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (80 * ApplicationController.uiScale);
	}
}
