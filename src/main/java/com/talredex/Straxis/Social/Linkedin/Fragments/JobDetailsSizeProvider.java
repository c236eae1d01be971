/*
 * Supplies a fixed, unscaled target size of 60 by 60 density-independent pixels, converted to
 * device pixels through the display metrics of the JobDetailsFragment's context.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class JobDetailsSizeProvider implements TargetSize {

	final JobDetailsFragment sizeProvider;

	JobDetailsSizeProvider(JobDetailsFragment fragment) {
		super();
		this.sizeProvider = fragment;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		// For example, at a display density of 2.0, 60 dp becomes 120 px; the int cast drops any
		// fraction, so 1.33 gives 79 and not 79.8.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				60.0F, sizeProvider.context.getResources().getDisplayMetrics());
	}

	@Override
	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				60.0F, sizeProvider.context.getResources().getDisplayMetrics());
	}
}
