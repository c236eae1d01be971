/*
 * Gives the image loader the same sizes as GroupListImageOptions: unscaled, 44dp by 60dp,
 * converted through the Groups activity's display metrics. GroupListAdapter passes this one when a
 * recycled row's tag held a different URL.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class GroupListImageOptionsAlt implements TargetSize {
	final GroupListAdapter adapter;
	
	GroupListImageOptionsAlt(GroupListAdapter a_adapter) {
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
