/*
 * Login screen for Desire2Learn. If the shared preferences already hold both a user id and a user
 * key, it goes straight to Desire2LearnLanding and finishes. Otherwise it clears the WebView
 * cookies and builds an authentication URI from the client id and secret and host kept on
 * ApplicationController. It loads that URI in a WebView whose AuthWebViewClient receives this
 * activity. onCreateDialog supplies the connection error and progress dialogs, and onDestroy tears
 * the WebView down.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.d2l.auth.ApiClient;
import com.d2l.auth.AuthContextFactory;
import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;

public class Desire2Learn extends BaseFrameActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		inflateContent(R.layout.d2l_login);
		setTitleRes(R.string.d2l_title);
		
		
		webView = (WebView) findViewById(R.id.d2l_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		// The plugin switch differs by SDK level: before Froyo it is a boolean setter, and from
		// Froyo on it is a PluginState value.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			webView.getSettings().setPluginsEnabled(true);
		else
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		clientId = ApplicationController.stringValueV;
		clientSecret = ApplicationController.stringValueW;
		hostUrl = ApplicationController.stringValueU;
		
		userId = null;
		userKey = null;
		
		// Restore preferences
        SharedPreferences settings = getSharedPreferences("u360prefs", MODE_PRIVATE);
        // A missing preference reads as null, so both keys must have been stored for the login
        // page to be skipped.
        userId = settings.getString("desire2learnUSERID", null);
        userKey = settings.getString("desire2learnUSERKEY", null);

        // Check if user is already logged in
        if ((userId != null) && (userKey != null))
		{
			// Return right after finish() so no cookie or WebView work runs for an activity that
			// is already closing.
			Intent intent = new Intent(frameActivity, Desire2LearnLanding.class);
			startActivity(intent);
			finish();
			return;
		}
		
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		// All stored cookies are dropped before the authentication page loads, so the page starts
		// without any earlier web session.
		cookieManager.removeAllCookie();

		// Callback URI of the web-based authentication
		Uri uri = Uri.parse("d2lauth://fixedhost/fixedpath");

		// Setup the authentication context and get the authentication URI
		Uri authUri = AuthContextFactory.createContext(clientId, clientSecret).createAuthenticationUri(hostUrl, uri);

		 // Load the authentication URI into WebView
		CookieSyncManager.createInstance(this);
		
		// If setting the client or loading the URL throws, the error is logged and dialog 4 asks
		// the user to retry.
		try
		{
			webView.setWebViewClient(new AuthWebViewClient(this));
			webView.loadUrl(authUri.toString());
		}
		catch(Exception e)
		{
			Log.d("Desire2Learn", "connection problem: "+ e.toString());
			showDialog(4);
		}
	}
	
	/**
	 * Id 0 goes to the base class, 4 is the connection error alert and 3 is a progress dialog. Any
	 * other id gives null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
        switch(id) 
        {
			case(0):
				dialog = super.onCreateDialog(0);
				break;
			case(4):
				dialog = new AlertDialog.Builder(this)
				.setMessage("There was an error connecting to Desire2Learn, Please retry!")
				.setPositiveButton("Ok", new DismissDialogClickListener(this))
				.create();
				break;
			case (3):
				// The progress dialog is kept in a field so other code can reach it after it is
				// shown. setCancelable(false) keeps the back key from dismissing it.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("Please wait for a few moments");
				progressDialog.setCancelable(false);
				dialog = progressDialog;
       		break;
           
            default:
                dialog = null;
                break;
        }
		
		return dialog;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(webView != null)
		{
			// The client is detached before the cache is cleared and the view destroyed, so no
			// page callbacks reach this activity while it is torn down.
			webView.setWebViewClient(null);
			webView.clearCache(true);
			webView.destroyDrawingCache();
			webView.destroy();
		}
		webView = null;
	}
	
	WebView webView;
	String clientId;
	String clientSecret;
	String hostUrl;
	ProgressDialog progressDialog;
	private String userId;
	private String userKey;
	ApiClient oauthHelper;
}
