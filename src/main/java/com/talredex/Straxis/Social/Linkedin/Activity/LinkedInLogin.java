/*
 * Runs the LinkedIn OAuth sign-in. On creation it opens LinkedInLanding if a stored access token
 * and secret exist; otherwise it runs RequestTokenTask, which saves the request-token secret as
 * "linkedin_r" and calls showAuthorizationPage to open LinkedInWebView. The callback URL returns
 * as intent data to onNewIntent, which exchanges the request token and verifier for an access
 * token, stores it as "linkedin_t" and "linkedin_s", and opens the landing screen. A
 * "resetcredentials" extra clears all three keys and finishes the activity.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceException;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Social.Linkedin.LinkedInOAuthConfig;
import com.talredex.Straxis.Social.Linkedin.Model.LinkedinData;
import com.talredex.Straxis.Social.Linkedin.SocialRequests;
import com.talredex.Straxis.Social.Linkedin.parser.LinkedinFeedParser;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;
import com.talredex.Straxis.StringIds;

import java.util.ArrayList;

import org.apache.http.HttpStatus;
import org.apache.http.message.BasicNameValuePair;

/**
 * Entry point and OAuth redirect target for LinkedIn OAuth flow
 *
 */
public class LinkedInLogin extends BaseFrameActivity implements StatusCallback
{
	
	private DownloadTask dataTask;
	
	private LinkedinFeedParser dataProvider;
	private LinkedinData linkedinData;
	
	private RequestTokenTask requestTokenTask;
			
	/**
	 * Shared with RequestTokenTask, which requests the token through it. linkedin-j 1.0.416 takes
	 * no scope here, so the application's default permissions apply.
	 */
	LinkedInOAuthService oauthService = LinkedInOAuthServiceFactory
			.getInstance().createLinkedInOAuthService(
					"YOUR_LINKEDIN_CONSUMER_KEY",
					"YOUR_LINKEDIN_CONSUMER_SECRET"
			);
	
	private int moduleId;
	
	SharedPreferences preferences;
	
	@Override
	public final void onStatus(final int istatus)
	{
		// Publishes parsed data to SocialRequests for other screens. Dialog 0 means a 200 status
		// with nothing parsed, and dialog 1 means any other status.
		if(istatus == HttpStatus.SC_OK)
		{
			if(this.dataProvider.getParcelable() != null)
			{	
				this.linkedinData = (LinkedinData) this.dataProvider.getParcelable();
				
				SocialRequests.linkedinData = this.linkedinData;
			}
			else
			{
				showDialog(0);
			}
		}
		else
		{
			showDialog(1);
		}
	}
	
	private void startAuthentication()
	{
		progressBar.setVisibility(View.VISIBLE);
		// A new task starts unless the current one is both running and not cancelled. A task still
		// PENDING is also replaced, because isRunning checks only for RUNNING. An AsyncTask can
		// execute only once, so a finished task must be replaced rather than rerun.
		if (!this.requestTokenTask.isRunning() ||
				this.requestTokenTask.getStatus().equals(AsyncTask.Status.FINISHED) ||
				this.requestTokenTask.isCancelled())
		{
			this.requestTokenTask = new RequestTokenTask(this);
			this.requestTokenTask.execute();
		}

	}
	
	private void handleResetIntent(Intent intent)
	{
		// Assigned on every call, so onCreate and onNewIntent both need this to run before any
		// preference read; RequestTokenTask also writes through this field.
		this.preferences = this.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
		
		final boolean shouldReset = intent.getBooleanExtra("resetcredentials", false);
		
		if(shouldReset)
		{
			Log.d("LinkedInLogin", "Clearing OAuth tokens");
			final SharedPreferences.Editor editor = this.preferences.edit();
			editor.remove("linkedin_t");
			editor.remove("linkedin_s");
			editor.remove("linkedin_r");
			// commit writes synchronously before finish, so the next LinkedInLogin start already
			// sees no tokens.
			editor.commit();
			
			// After this call isFinishing() is true, which onCreate and onNewIntent check so they
			// do not start authentication.
			finish();
		}
	}
	
	/**
	 * Clears web cookies and opens the LinkedIn authorization page.
	 */
	void showAuthorizationPage(final String oauthUrl)
	{
		// createInstance runs before CookieManager is used, as older Android versions require.
		// Removing all cookies makes the web view start without an existing LinkedIn session.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		
		progressBar.setVisibility(View.GONE);
		
		// LinkedInWebView reads the "Title" extra in its onCreate.
		final Intent restart = new Intent(this, LinkedInWebView.class);
		restart.putExtra("Link", oauthUrl);
		restart.putExtra("Title", getString(StringIds.bT));
		
		startActivity(restart);
	}
		
	private void openLanding()
	{	
		final Intent android_intent = new Intent(this, LinkedInLanding.class);
		
		// Passes moduleId on, so the landing screen's base class reads the same value.
		android_intent.putExtra("ModuleID", moduleId);
		
		startActivity(android_intent);								
		
		// Finishing removes this activity, so going back from the landing screen does not return
		// to the login step.
		finish();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The permissive thread policy lets the access-token exchange in onNewIntent make its
		// network call on the main thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
		{
	      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	      StrictMode.setThreadPolicy(policy);
	    }
		
		setTitleText(getString(StringIds.bS));
		
		// Must run first, because it assigns preferences, which the next two lines read.
		handleResetIntent(getIntent());
		
		final String token = preferences.getString("linkedin_t", null);
		final String tokenSecret = preferences.getString("linkedin_s", null);
		
		this.moduleId = getIntent().getIntExtra("ModuleID", 58);
		
		// LinkedInWebView sends "KillActivity" from goBack to close this activity as well. A reset
		// has already finished it.
		if (isFinishing() || (getIntent().getData() != null) && (getIntent().getData().toString().equals("KillActivity")))
		{
			finish();
		}
		else
		{
			// Both token and secret must be present; if either is missing, a new OAuth round
			// starts.
			if ((token != null) && (tokenSecret != null))
			{
				Log.d("LinkedInLogin", "Found credentials, starting main LinkedIn activity");
				openLanding();
			}
			else 
			{
				Log.d("LinkedInLogin", "Starting OAuth authentication");
				// Created so that startAuthentication has a task to inspect. Because this task is
				// still PENDING, startAuthentication replaces it with another new task and
				// executes that one.
				this.requestTokenTask = new RequestTokenTask(this);
				startAuthentication();
			}
			
			// Created even after openLanding has finished the activity; onResume reads it on every
			// other path.
			if(this.dataProvider == null)
			{
				this.dataProvider = new LinkedinFeedParser();
			}
		}
	}
		
	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.d("onNewIntent", "CALLED");
		
		// Reloads preferences and, when "resetcredentials" is set, clears the tokens and finishes
		// before the URI is examined.
		handleResetIntent(intent);
		
		final Uri uri = intent.getData();
		if (uri != null)
		{
			if (uri.toString().equals("KillActivity"))
			{
				finish();
			}
			else if ((uri != null) && 
					(uri.getScheme().equals(LinkedInOAuthConfig.CALLBACK_SCHEME)))
			{
				final String problem = uri.getQueryParameter("oauth_problem");
				final String verifier = uri.getQueryParameter("oauth_verifier");
				// The absence of an oauth_problem parameter is treated as success.
				if (problem == null)
				{
					final LinkedInRequestToken liToken = 
							new LinkedInRequestToken(
									uri.getQueryParameter("oauth_token"),
									this.preferences.getString("linkedin_r", null)
							);
					final LinkedInAccessToken accessToken;
					try
					{
						accessToken = this.oauthService
								.getOAuthAccessToken(
								liToken,
								verifier);
					}
					catch (LinkedInOAuthServiceException e)
					{
						// A refused or failed exchange ends the sign-in, as an OAuth problem does.
						Log.d("LinkedInLogin", "Unable to authenticate: " + e.getMessage());
						Toast.makeText(this, "Unable to authenticate: " + e.getMessage(), Toast.LENGTH_LONG).show();
						finish();
						return;
					}
					// commit is synchronous, so the landing screen opened next reads the new
					// tokens.
					final SharedPreferences.Editor editor = this.preferences.edit();
					editor.putString("linkedin_t", accessToken.getToken());
					editor.putString("linkedin_s", accessToken.getTokenSecret());
					// The request secret is dropped once it has been exchanged for the access
					// token.
					editor.remove("linkedin_r");
					editor.commit();
	
					openLanding();
				}
				else
				{
					Log.d("LinkedInLogin", "Unable to authenticate due OAuth problem: " + problem);
					Toast.makeText(this, "Unable to authenticate due OAuth problem: " + problem, Toast.LENGTH_LONG).show();
					finish();
				}
			}
			else
			{
				Log.d("LinkedInLogin", "Unable to process authentication URL");
				Toast.makeText(this, "Unable to process authentication URL", Toast.LENGTH_LONG).show();
				finish();
			}
		}
		else if (!isFinishing())
		{
			// A new intent without data starts authentication again, unless a reset finished
			// this activity.
			startAuthentication();
		}
	}

	@Override
	protected void onResume()
	{
    	super.onResume();
    	
    	progressBar.setVisibility(View.VISIBLE);
    	
        // Performs the same feed download as LinkedInLanding.onResume; when data is already
        // parsed, onStatus runs at once with 200.
        if(this.dataProvider.getParcelable() == null)
        {
        	final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair> ();
			
		    list.add(new BasicNameValuePair("mid", ""+this.moduleId));
		    
		    final String resource = AppUtils.buildFeedUrlWithParams(frameActivity, StringIds.dq, list);
		    
            if(this.dataTask != null)
            {
                this.dataTask.stop();
            }
            this.dataTask = new DownloadTask(this, "linkedindata_" + this.moduleId, "linkedindata", resource, this.dataProvider, false, this);
            this.dataTask.start();
        }
        else
        {
        	onStatus(HttpStatus.SC_OK);
        }
    }
}
