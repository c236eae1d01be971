/*
 * Handles message 0 by setting the wall header's background to the bitmap carried in the message.
 * Other codes are ignored but still reported as handled.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

final class WallBackgroundHandler implements Handler.Callback {
	final FacebookWall wall;

	WallBackgroundHandler(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// msg.obj must be a Bitmap, or this cast throws.
			Bitmap background = (Bitmap) msg.obj;
			wall.headerLayout.setBackgroundDrawable(new BitmapDrawable(
					wall.frameActivity.getResources(), background));
			break;
		}
		return true;
	}
}
