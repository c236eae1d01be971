/*
 * Drives the Twitter OAuth sign-in inside the TwitterShare WebView. Page loads show and hide
 * progress dialog 2, load errors switch to dialog 0, and certificate errors show a warning. When
 * the WebView is sent to the oauth callback set in TwitterShare.onCreate, the client trades the
 * verifier and the request token it was built with for an access token. It then saves that token
 * in the activity's preferences and either starts URL shortening or simply closes the progress
 * dialog.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import org.scribe.model.Token;
import org.scribe.model.Verifier;

final class OAuthWebViewClient extends WebViewClient
{

	OAuthWebViewClient(TwitterShare twittershare, Token token)
	{
		super();
		activity = twittershare;
		requestToken = token;
	}

	@Override
	public final void onPageFinished(WebView webview, String s)
	{
		super.onPageFinished(webview, s);
		activity.dismissDialog(2);
	}

	@Override
	public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
		activity.showDialog(2);
	}

	@Override
	public final void onReceivedError(WebView webview, int i, String s, String s1)
	{
		super.onReceivedError(webview, i, s, s1);
		Log.d("TwitterShare", (new StringBuilder("errorCode:")).append(i).append(" ").append(s).toString());
		activity.dismissDialog(2);
		activity.showDialog(0);
	}

	@Override
	public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		// Certificate errors are never accepted; the warning offers only "Cancel"
		activity.dismissDialog(2);
		android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
		alertdialog.setTitle("Security warning");
		alertdialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
		DialogInterface.OnClickListener onclicklistener = new CancelSslListener(this, sslerrorhandler);
		alertdialog.setButton("Cancel", onclicklistener);
		alertdialog.show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		// The callback URL registered in onCreate begins with "oauth", so only the redirect after
		// sign-in is intercepted here. Returning true keeps the WebView from trying to load it.
		if(s.startsWith("oauth"))
		{
			// Hides the web page and moves the switcher to the compose view before the network
			// exchange starts.
			activity.webView.setVisibility(View.GONE);
			activity.switcher.showNext();
			activity.showDialog(2);
			Uri uri = Uri.parse(s);
			String s1 = uri.getQueryParameter("oauth_verifier");
			// Without an oauth_verifier query parameter there is nothing to exchange, so the
			// activity finishes.
			if(s1 == null)
			{
				activity.finish();
			} else
			{
				Verifier verifier = new Verifier(s1);
				try
				{
					activity.accessToken = activity.oauthService.getAccessToken(requestToken, verifier);
				}
				catch(org.scribe.exceptions.OAuthException exception)
				{
					// A refused exchange ends the share, as a sign-in without a verifier does
					Log.d("TwitterShare", (new StringBuilder("OAuth connection problem: ")).append(exception.toString()).toString());
					activity.finish();
					return true;
				}
				// These are the keys onCreate reads to skip sign-in on the next launch. commit
				// writes them synchronously, before shortening begins.
				android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("u360prefs", android.content.Context.MODE_PRIVATE).edit();
				editor.putBoolean("Twitter_isAccessTokenAvailable", true);
				editor.putString("Twitter_token", activity.accessToken.getToken());
				editor.putString("Twitter_secret", activity.accessToken.getSecret());
				editor.putString("Twitter_rawResponse", activity.accessToken.getRawResponse());
				editor.commit();
				// This is the same rule as in onCreate: only a URL of at least 13 characters is
				// shortened, and UrlShortenTask then closes dialog 2 itself.
				if(activity.shareData.getUrlResource() != null && activity.shareData.getUrlResource().length() >= 13)
					(new UrlShortenTask(activity)).execute(new Void[0]);
				else
					activity.dismissDialog(2);
				CookieSyncManager.getInstance().sync();
			}
			return true;
		} else
		{
			return super.shouldOverrideUrlLoading(webview, s);
		}
	}

	final TwitterShare activity;
	final Token requestToken;
}
