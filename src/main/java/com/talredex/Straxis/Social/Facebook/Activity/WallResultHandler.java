/*
 * Turns result codes 1 to 5 into a toast. After a like or unlike succeeds it reloads the selected
 * post, and after a failure it hides the progress bar.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class WallResultHandler implements Handler.Callback {
	final FacebookWall wall;

	WallResultHandler(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// Retrieve result and show a toast
		String toastMessage = "";
		// Any other code leaves the message empty, so an empty toast is still shown and
		// pendingArgs is still cleared.
		switch (msg.what) {
		case 1:
			toastMessage = "Liked";
			FacebookWall.requestPost(wall, wall.selectedPostId);
			break;
		case 2:
			toastMessage = "UnLiked";
			FacebookWall.requestPost(wall, wall.selectedPostId);
			break;
		case 3:
			toastMessage = "Post Shared";
			break;
		case 4:
			toastMessage = "Like Failed, Retry again";
			wall.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 5:
			toastMessage = "UnLike Failed, Retry again";
			wall.progressBar.setVisibility(View.INVISIBLE);
			break;
		}
		Toast notification = Toast.makeText(wall.frameActivity, toastMessage,
				Toast.LENGTH_SHORT);
		notification.show();

		// Reset share args
		wall.pendingArgs = null;
		return true;
	}
}
