package com.talredex.Straxis.Social.Facebook.Activity;

import com.facebook.Session;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;

final class PostDetailsSessionListener implements SessionListener
{
	final FacebookPostDetails details;
	
	PostDetailsSessionListener(FacebookPostDetails fpd)
	{
		details = fpd;
	}

	@Override
	public final void onLoggedOut()
	{
		
	}
	
	@Override
	public final void onLoggedIn(
            Session sess)
	{
		
		// The session is saved and the token set before resuming, so the replayed action uses the
		// new token.
		SessionHelper.clearSession(details.frameActivity);
        SessionHelper.saveSession(sess, details.frameActivity);
       FacebookRequests.accessToken = sess.getAccessToken(); 
       if (details.hasPendingAction)
       {
           FacebookPostDetails.resumePendingAction(details, details.pendingPhotoId);
       }
	}
	
	@Override
	public final void onError()
	{
		// Dropping the queued action keeps a later successful login from replaying it.
		details.hasPendingAction = false;
		details.pendingPhotoId = null;
	}
}
