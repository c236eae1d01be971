/*
 * Tells the image loader to fetch member pictures unscaled as 63dp squares, converted to pixels
 * through the GroupMember activity's display metrics and truncated to int. At density 2.0 both
 * sides are 126 pixels.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class MemberListImageOptions implements TargetSize {
	final MemberListAdapter adapter;
	
	MemberListImageOptions(MemberListAdapter a_adapter) {
		adapter = a_adapter;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}
	
	@Override
	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63.0F, adapter.member.getResources().getDisplayMetrics());	//63dp
	}
	
	@Override
	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63.0F, adapter.member.getResources().getDisplayMetrics());	//63dp
	}
}
