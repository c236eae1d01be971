/*
 * Supplies the same unscaled 90dp square as PostImageOptions, through the GroupDiscussions display
 * metrics. DiscussionListAdapter passes it when a recycled row's tag held a different image URL.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class PostImageOptionsAlt implements TargetSize {
	final DiscussionListAdapter adapter;
	
	PostImageOptionsAlt(DiscussionListAdapter a_adapter) {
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
