/*
 * Fetches a LinkedIn request token off the main thread through LinkedInLogin's oauthService. It
 * saves the token secret as "linkedin_r" for the later access-token exchange. On the main thread,
 * it then passes the authorization URL to showAuthorizationPage.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.talredex.Straxis.Social.Linkedin.LinkedInOAuthConfig;

final class RequestTokenTask extends AsyncTask
{
	final LinkedInLogin context;
	
	RequestTokenTask(LinkedInLogin ctx)
	{
		this.context = ctx;
	}
	
	public final boolean isRunning()
	{
		return this.getStatus().equals(Status.RUNNING);
	}
	
	@Override
	protected final Object doInBackground(final Object[] params)
	{
		final LinkedInRequestToken liToken = this.context.oauthService.getOAuthRequestToken(LinkedInOAuthConfig.CALLBACK_URL);
		final String authUrl = liToken.getAuthorizationUrl();
		
		// context.preferences must already be set; handleResetIntent does this in onCreate before
		// the task starts.
		final SharedPreferences.Editor editor = this.context.preferences.edit();
		editor.putString("linkedin_r", liToken.getTokenSecret());
		editor.commit();
		
		return authUrl;
	}
	
	@Override
	protected final void onPostExecute(final Object oAuthUrl)
	{
    	final String oauthUrl = (String)oAuthUrl;
    	
		this.context.showAuthorizationPage(oauthUrl);
	}
}
