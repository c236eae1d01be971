/*
 * Supplies a fixed 60 by 60 dp target size, converted to pixels with the display density of the
 * details fragment's context, and reports the size as not scaled.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class ClassmatesItemSizeSpec implements TargetSize {
	final ClassmatesDetailsFragment fragment;
	
	ClassmatesItemSizeSpec(ClassmatesDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getWidth() {
		DisplayMetrics metrics = fragment.context.getResources().getDisplayMetrics();
		// At a density of 2.0, for example, 60 dp gives 120.0, which becomes 120 pixels; the cast
		// drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
	}

	@Override
	public int getHeight() {
		DisplayMetrics metrics = fragment.context.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
	}

	@Override
	public boolean isScaled() {
		return false;
	}
}
