/*
 * Forwards each loaded bitmap to the wall's UI handler as message 0 with the bitmap in obj, so the
 * work runs on that handler's thread. The tag is ignored.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.talredex.Straxis.Utils.LoadCallback;

final class WallImageMessageCallback implements LoadCallback {
	final FacebookWall wall;

	WallImageMessageCallback(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onBitmapLoaded(String tag, Bitmap loaded) {
		Message msg = new Message();
		msg.obj = loaded;
		msg.what = 0;
		wall.uiHandler.sendMessage(msg);
	}
}
