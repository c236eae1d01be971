/*
 * Supplies the same 100 by 140 dp unscaled target, measured with the SportsRoster list screen's
 * display metrics; density 1.5 gives 150 by 210 pixels.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class RosterSizer implements TargetSize {
	final SportsRoster roster;

	RosterSizer(SportsRoster sportsroster) {
		roster = sportsroster;
	}

	public final boolean isScaled() {
		return false;
	}

	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140F, roster.getResources()
				.getDisplayMetrics());
	}

	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, roster.getResources()
				.getDisplayMetrics());
	}
}
