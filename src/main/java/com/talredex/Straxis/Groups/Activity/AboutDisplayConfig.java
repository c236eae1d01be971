/*
 * Gives the image loader a fixed, unscaled target size for the group image on the about screen.
 * The size is 93 dp in both directions, converted to pixels with the activity's display metrics.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class AboutDisplayConfig implements TargetSize {
	final GroupAbout	activity;
	
	AboutDisplayConfig(GroupAbout activity) {
		this.activity = activity;
	}

	@Override
	public final boolean isScaled() { return false; }

	@Override
	public final int getHeight() { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			93, activity.getResources().getDisplayMetrics()); }

	@Override
	public final int getWidth() { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			93, activity.getResources().getDisplayMetrics()); }

}
