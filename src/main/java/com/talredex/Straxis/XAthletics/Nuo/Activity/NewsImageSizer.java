/*
 * Supplies an unscaled, square image target for news thumbnails, converting a fixed dp size to
 * pixels with the display metrics of the adapter's SportsNews screen.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

/**
 * Image target is 60 by 60 dp, so density 2.0 gives 120 px.
 */
final class NewsImageSizer implements TargetSize {
	final NewsAdapter adapter;

	NewsImageSizer(NewsAdapter newsadapter) {
		adapter = newsadapter;
	}

	public final boolean isScaled() {
		return false;
	}

	public final int getHeight() {
		// applyDimension multiplies by the density and the cast truncates: density 1.33 gives
		// 79.8, returned as 79.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.news
				.getResources().getDisplayMetrics());
	}

	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, adapter.news
				.getResources().getDisplayMetrics());
	}
}
