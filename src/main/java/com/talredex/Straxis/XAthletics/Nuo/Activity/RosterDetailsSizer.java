/*
 * Supplies an unscaled portrait image target of 100 by 140 dp, converted to pixels with the
 * SportsRosterDetails screen's display metrics; density 2.0 gives 200 by 280 pixels, with
 * fractions truncated by the int cast.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class RosterDetailsSizer implements TargetSize {
	final SportsRosterDetails details;

	RosterDetailsSizer(SportsRosterDetails sportsrosterdetails) {
		details = sportsrosterdetails;
	}

	public final boolean isScaled() {
		return false;
	}

	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140F, details.getResources()
				.getDisplayMetrics());
	}

	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, details.getResources()
				.getDisplayMetrics());
	}
}
