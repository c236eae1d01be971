/*
 * Animation listener for the slide screen whose start, repeat and end callbacks all take no
 * action.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener
{
	final SlideWithButtons buttons;

	SlideAnimationListener(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}
}
