/*
 * Tells the image loader to fetch group thumbnails unscaled at 44dp wide by 60dp tall. Both sizes
 * are converted to pixels with the Groups activity's display metrics and truncated to int. At
 * density 2.0 this gives 88 by 120 pixels.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class GroupListImageOptions implements TargetSize {
	final GroupListAdapter adapter;
	
	GroupListImageOptions(GroupListAdapter a_adapter) {
		adapter = a_adapter;
	}
	
	@Override
	public final boolean isScaled() {
		return false;
	}
	
	@Override
	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44.0F, adapter.groups.getResources().getDisplayMetrics());	//44dp
	}
	
	@Override
	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, adapter.groups.getResources().getDisplayMetrics());	//60dp
	}
}
