/*
 * Reacts to a completed login on the login screen by putting the session's token into
 * FacebookRequests and into saved storage, then opening the wall. The logout and error callbacks
 * do nothing.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class FacebookLoginSessionListener implements SessionListener
{
	final FacebookLogin login;
	
	FacebookLoginSessionListener(FacebookLogin fl)
	{
		login = fl;
	}

	@Override
	public final void onLoggedOut()
	{
		
	}
	
	@Override
	public final void onLoggedIn(Session sess)
	{
		FacebookRequests.accessToken = sess.getAccessToken(); 
        SessionHelper.clearAccessToken(login.frameActivity);
        SessionHelper.saveAccessToken(sess, login.frameActivity);
        login.openWall();
	}
	
	@Override
	public final void onError()
	{
		
	}
}
