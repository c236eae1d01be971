/*
 * When no session is logged in, a click starts the login flow by registering listeners. Otherwise
 * it copies the current access token into FacebookRequests.accessToken before opening the wall, so
 * later requests carry it.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class FacebookLoginClickListener implements View.OnClickListener
{
	final FacebookLogin login;
	
	FacebookLoginClickListener(FacebookLogin fl)
	{
		login = fl;
	}

	@Override
	public final void onClick(View v)
	{
		if (!FacebookHelper.isLoggedIn())
        {
            login.registerListeners();
        }
        else
        {
            FacebookRequests.accessToken = FacebookHelper.getAccessToken2();
            login.openWall();
        }
		
	}
}
