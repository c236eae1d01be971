/*
 * Finishes the zoom-out started by WallBackKeyListener. On end or cancel it makes the thumbnail
 * opaque again, hides the zoomed image, dismisses the photo dialog and clears wall.zoomAnimator.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class WallZoomOutListener extends AnimatorListenerAdapter
{
	final WallBackKeyListener dialog;

	WallZoomOutListener(WallBackKeyListener dialog)
	{
		this.dialog = dialog;
	}

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        // Cancel runs the same steps as end, so a cancelled zoom-out still closes the dialog.
        dialog.view.setAlpha(1f);
        dialog.wall.zoomImage.setVisibility(View.GONE);
        dialog.wall.photoDialog.dismiss();
        dialog.wall.zoomAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        dialog.view.setAlpha(1f);
        dialog.wall.zoomImage.setVisibility(View.GONE);
        dialog.wall.photoDialog.dismiss();
        dialog.wall.zoomAnimator = null;
    }
}
