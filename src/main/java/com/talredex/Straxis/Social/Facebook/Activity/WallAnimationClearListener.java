/*
 * Drops wall.zoomAnimator when a zoom animation ends or is cancelled, so WallBackKeyListener does
 * not cancel an animation that has already finished.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class WallAnimationClearListener extends AnimatorListenerAdapter
{
	final FacebookWall wall;

	WallAnimationClearListener(FacebookWall wall)
	{
		this.wall = wall;
	}

    @Override
    public final void onAnimationCancel(Animator animation){
        wall.zoomAnimator = null;
    }

    @Override
    public final void onAnimationEnd(Animator animation){
        wall.zoomAnimator = null;
    }
}
