/*
 * On versions before Ice Cream Sandwich, where WallPostClickListener shows the photo dialog
 * without the zoom animation, hides the tapped thumbnail stored in wall.pendingView when the
 * dialog appears.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

final class WallDialogShowListener implements DialogInterface.OnShowListener
{
	final FacebookWall wall;

	WallDialogShowListener(FacebookWall wall)
	{
		this.wall = wall;
	}

    @Override
    public final void onShow(DialogInterface dialog){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                wall.pendingView.setVisibility(View.INVISIBLE);
        }
    }
}
