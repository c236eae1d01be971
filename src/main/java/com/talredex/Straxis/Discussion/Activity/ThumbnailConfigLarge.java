/*
 * TargetSize of 60 by 44 density-independent pixels, converted to pixels with the adapter
 * activity's display metrics and marked as not scaled.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class ThumbnailConfigLarge implements TargetSize {
	final DiscussionListAdapter adapter;

	ThumbnailConfigLarge(final DiscussionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final int getWidth() {
		// On a display with density 2.0, 60 dp gives 120 pixels. The int cast truncates any
		// fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				adapter.activity.getResources().getDisplayMetrics());
	}

	@Override
	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
				adapter.activity.getResources().getDisplayMetrics());
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

}
