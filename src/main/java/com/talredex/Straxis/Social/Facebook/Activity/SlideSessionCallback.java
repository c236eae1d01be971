/*
 * After login, replaces the stored access token with the new session's and copies it into the
 * static FacebookRequests.accessToken that other requests share. It then retries the like of the
 * current photo; logout and errors are ignored.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class SlideSessionCallback implements SessionListener
{
	final SlideWithButtons buttons;

	SlideSessionCallback(SlideWithButtons buttons)
	{
		this.buttons = buttons;
	}

	@Override
	public void onLoggedIn(Session session) 
	{
		SessionHelper.clearAccessToken(buttons.frameActivity);
		SessionHelper.saveAccessToken(session, buttons.frameActivity);
		FacebookRequests.accessToken = session.getAccessToken();
		buttons.requestLike(buttons.currentPhotoId);
	}
	
	@Override
	public void onLoggedOut(){}
		
	@Override
	public void onError(){}
}
