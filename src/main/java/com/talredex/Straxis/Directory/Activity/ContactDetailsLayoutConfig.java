/*
 * Gives ContactDetails a fixed, unscaled target size picked from ApplicationController's device
 * flags, with the same value for width and height.
 */
package com.talredex.Straxis.Directory.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ContactDetailsLayoutConfig implements TargetSize {
	final ContactDetails details;

	ContactDetailsLayoutConfig(ContactDetails details) {
		this.details = details;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}
	
	@Override
	public final int getHeight() {
		// The flags are checked in order and the first true one wins: high density 150, double
		// density 120, tall screen 90, short screen 45, otherwise 60. For example, a tall screen
		// that is also double density gets 120.
		return ApplicationController.isHighDensityDevice ? 150 : ApplicationController.isDoubleDensity ? 120 : ApplicationController.isTallScreen ? 90 : ApplicationController.isShortScreen ? 45 : 60;
	}
	
	@Override
	public final int getWidth() {
		return ApplicationController.isHighDensityDevice ? 150 : ApplicationController.isDoubleDensity ? 120 : ApplicationController.isTallScreen ? 90 : ApplicationController.isShortScreen ? 45 : 60;
	}
}
