/*
 * Animates the zoomed photo back to its thumbnail when back is released in the photo dialog. It
 * cancels any running zoom, hides actionLayout, and moves and shrinks wall.zoomImage to rect and
 * scale with an AnimatorSet. WallZoomOutListener then restores view and dismisses the dialog. The
 * new set is stored in wall.zoomAnimator so another back release can cancel it.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class WallBackKeyListener implements DialogInterface.OnKeyListener
{
	final FacebookWall wall;
	/**
	 * rect and scale give the place and size the image returns to; view is the one
	 * WallZoomOutListener makes fully opaque again.
	 */
	final Rect rect;
	final float scale;
	final View view;

	WallBackKeyListener(FacebookWall wall, Rect rect, float scale, View view)
	{
		this.wall = wall;
		this.rect = rect;
		this.scale = scale;
		this.view = view;
	}

	@Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK))
        {
                // Only the release is acted on; the press and other keys return false and get the
                // dialog's default handling.
                if (event.getAction() == KeyEvent.ACTION_UP){
                            if (wall.zoomAnimator != null) {
                                wall.zoomAnimator.cancel();
                            }

                            wall.actionLayout.setVisibility(View.INVISIBLE);

                            AnimatorSet set = new AnimatorSet();
                            // All four properties run together: with rect.left 40, rect.top 120
                            // and scale 0.25, the image slides to (40, 120) at a quarter of its
                            // size over 200 ms.
                            set
                                .play(ObjectAnimator.ofFloat(wall.zoomImage, View.X, rect.left))
                                .with(ObjectAnimator.ofFloat(wall.zoomImage, View.Y, rect.top))
                                .with(ObjectAnimator.ofFloat(wall.zoomImage, View.SCALE_X, scale))
                                .with(ObjectAnimator.ofFloat(wall.zoomImage, View.SCALE_Y, scale));
                            set.setDuration(200);
                            set.setInterpolator(new DecelerateInterpolator());
                            set.addListener(new WallZoomOutListener(this));
                            set.start();
                            wall.zoomAnimator = set;
                            // Consuming the release keeps the dialog's own back handling from
                            // cancelling it before the animation finishes.
                            return true;
                }
        }
        return false;
    }
}
