/*
 * Tells the image loader to fetch post images unscaled as 90dp squares, converted to pixels with
 * the GroupDiscussions display metrics and truncated to int. At density 1.5 both sides are 135
 * pixels.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class PostImageOptions implements TargetSize {
	final DiscussionListAdapter adapter;
	
	PostImageOptions(DiscussionListAdapter a_adapter) {
		adapter = a_adapter;
	}
	
	@Override
	public final boolean isScaled() {
		return false;
	}
	
	@Override
	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, adapter.discussions.getResources().getDisplayMetrics());	//90dp
	}
	
	@Override
	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90.0F, adapter.discussions.getResources().getDisplayMetrics());	//90dp
	}
}
