/*
 * Likes the current photo when logged in; otherwise it calls registerListeners() instead.
 * SlideSessionCallback.onLoggedIn issues the same like once a login completes.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;

final class SlideLikeClickListener implements View.OnClickListener
{
	final SlideWithButtons buttons;

	SlideLikeClickListener(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v)
	{
		if (!FacebookHelper.isLoggedIn())
		{
			buttons.registerListeners();
		}
		else
		{
			buttons.requestLike(buttons.currentPhotoId);
		}
	}
}
