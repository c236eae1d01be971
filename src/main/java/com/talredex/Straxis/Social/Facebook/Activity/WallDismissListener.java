package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

/**
 * On API 14 and above, closing the dialog leaves pendingView as it is.
 */
final class WallDismissListener implements DialogInterface.OnDismissListener {
	final FacebookWall wall;

	WallDismissListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Below API level 14 the view is shown again once the dialog is closed
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			wall.pendingView.setVisibility(View.VISIBLE);
	}
}
