/*
 * Tells the image loader to fetch reply-screen images unscaled as 40dp squares, converted to
 * pixels through the GroupReply activity's display metrics and truncated to int. At density 2.0
 * both sides are 80 pixels.
 */
package com.talredex.Straxis.Groups.Activity;

import android.util.TypedValue;

import com.talredex.Straxis.Utils.TargetSize;

final class ReplyImageOptions implements TargetSize {
	final GroupReply reply;
	
	ReplyImageOptions(GroupReply a_reply) {
		reply = a_reply;
	}
	
	@Override
	public final boolean isScaled() {
		return false;
	}
	
	@Override
	public final int getWidth() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, reply.getResources().getDisplayMetrics());	//40dp
	}
	
	@Override
	public final int getHeight() {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, reply.getResources().getDisplayMetrics());	//40dp
	}
}
