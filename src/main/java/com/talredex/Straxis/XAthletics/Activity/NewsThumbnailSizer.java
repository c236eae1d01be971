/*
 * Gives the image loader a fixed, unscaled 60 by 60 dp thumbnail target, converted to pixels with
 * the headlines screen's display metrics and truncated by the int cast, e.g. 60 dp at density 1.5
 * gives 90 pixels.
 */
package com.talredex.Straxis.XAthletics.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class NewsThumbnailSizer implements TargetSize {
	final HeadlinesAdapter adapter;

	NewsThumbnailSizer(HeadlinesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		float f = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 60.0F, this.adapter.headlines
						.getResources().getDisplayMetrics());
		return (int) f;
	}

	@Override
	public final int getWidth() {
		float f = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 60.0F, this.adapter.headlines
						.getResources().getDisplayMetrics());
		return (int) f;
	}
}
