package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

/**
 * Skips the login: the wall opens and reads the page with the app token, without a user session.
 */
final class FacebookLoginSkipClickListener implements View.OnClickListener
{
	final FacebookLogin login;

	FacebookLoginSkipClickListener(FacebookLogin fl)
	{
		login = fl;
	}

	@Override
	public final void onClick(View v)
	{
		login.openWall();
	}
}
