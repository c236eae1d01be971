/*
 * Gives a square target of 36 units for profile photos, scaled by ApplicationController.uiScale
 * and truncated to int, so a scale of 1.5 yields 54 by 54.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ProfileImageConfig implements TargetSize {
	ProfileImageConfig(ClasslistAdapter adapter) {
		this.adapter = adapter;
	}

	final ClasslistAdapter adapter;

	@Override
	public boolean isScaled() {
		return false;
	}

	@Override
	public int getHeight() {
		return (int) (36 * ApplicationController.uiScale);
	}

	@Override
	public int getWidth() {
		return (int) (36 * ApplicationController.uiScale);
	}
}
