/*
 * Activity that composes and posts a message to Twitter. onCreate fills ShareData from intent
 * extras, pre-fills the message field and counter, and builds the OAuth service. It then either
 * reuses an access token kept in preferences or starts the WebView sign-in handled by
 * OAuthWebViewClient. showNext moves from the sign-in page to the compose screen, and logout uses
 * showPrevious to go back. Helper classes read and write the package-private fields, and progress
 * dialog 2 must be dismissed by whichever step finishes the work.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.GlobalShare.Model.ShareData;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;

import org.scribe.builder.ServiceBuilder;
import org.scribe.model.Token;
import org.scribe.oauth.OAuthService;

public class TwitterShare extends BaseActivity
	implements android.view.View.OnClickListener
{

	public TwitterShare()
	{
	}

	/**
	 * Fetches a request token and its authorization URL over the network on the calling thread,
	 * then loads that URL in the WebView. The new OAuthWebViewClient keeps the request token for
	 * the later exchange. A failed fetch shows dialog 6 instead.
	 */
	private void startAuthorization()
	{
		try
		{
			Token requesttoken = oauthService.getRequestToken();
			String s = oauthService.getAuthorizationUrl(requesttoken);
			// The sync manager must exist before OAuthWebViewClient calls
			// CookieSyncManager.getInstance().sync() after sign-in.
			CookieSyncManager.createInstance(this);
			webView.setWebViewClient(new OAuthWebViewClient(this, requesttoken));
			webView.loadUrl(s);
		}
		catch(org.scribe.exceptions.OAuthException exception)
		{
			Log.d("TwitterShare", (new StringBuilder("OAuth connection problem: ")).append(exception.toString()).toString());
			showDialog(6);
		}
	}

	@Override
	protected final void onReady()
	{
		finish();
	}

	@Override
	public void onClick(View view)
	{
		if(view.getId() == ViewIds.twitterPostButton)
		{
			// Length is checked before anything is sent: 141 or more characters shows dialog 5.
			// Otherwise the progress dialog opens, and PostTweetTask closes it when done.
			if(messageInput.getText().toString().length() > 140)
			{
				showDialog(5);
				return;
			} else
			{
				showDialog(2);
				(new PostTweetTask(this)).execute(new Void[0]);
				return;
			}
		}
		if(view.getId() == ViewIds.twitterLogoutButton)
		{
			// Logout clears WebView cookies, the in-memory token and the stored availability flag,
			// so the next onCreate signs in again. The stored token strings themselves stay in
			// preferences. It then returns to the web page and restarts authorization.
			CookieSyncManager.createInstance(this);
			CookieManager.getInstance().removeAllCookie();
			accessToken = null;
			android.content.SharedPreferences.Editor editor = getSharedPreferences("u360prefs", MODE_PRIVATE).edit();
			editor.putBoolean("Twitter_isAccessTokenAvailable", false);
			editor.commit();
			switcher.showPrevious();
			webView.setVisibility(View.VISIBLE);
			startAuthorization();
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Lifts the thread policy, as LinkedInLogin does, so startAuthorization can fetch the
		// request token on the main thread.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.twitterShare);
		switcher = (ViewSwitcher)findViewById(ViewIds.twitterViewSwitcher);
		webView = (WebView)findViewById(ViewIds.twitterWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		counterView = (TextView)findViewById(ViewIds.twitterCharCount);
		findViewById(ViewIds.twitterPostButton).setOnClickListener(this);
		shareData = new ShareData();
		if(getIntent().hasExtra("ShareData.name"))
			shareData.setName(getIntent().getStringExtra("ShareData.name"));
		if(getIntent().hasExtra("ShareData.urlResource"))
			shareData.setUrlResource(getIntent().getStringExtra("ShareData.urlResource"));
		if(getIntent().hasExtra("ShareData.urlImgThumbnail"))
			shareData.setUrlImgThumbnail(getIntent().getStringExtra("ShareData.urlImgThumbnail"));
		if(getIntent().hasExtra("ShareData.urlImgThumbnail"))
			shareData.setUrlImgThumbnail(getIntent().getStringExtra("ShareData.urlImgThumbnail"));
		if(getIntent().hasExtra("ShareData.caption"))
			shareData.setCaption(getIntent().getStringExtra("ShareData.caption"));
		if(getIntent().hasExtra("ShareData.description"))
			shareData.setDescription(getIntent().getStringExtra("ShareData.description"));
		if(getIntent().hasExtra("ShareData.message"))
			shareData.setMessage(getIntent().getStringExtra("ShareData.message"));
		if(getIntent().hasExtra("ShareData.twitterMessage"))
			shareData.setTwitterMessage(getIntent().getStringExtra("ShareData.twitterMessage"));
		messageInput = (EditText)findViewById(ViewIds.twitterMessage);
		findViewById(ViewIds.twitterLogoutButton).setOnClickListener(this);
		messageBuilder = new StringBuilder();
		if(shareData.getTwitterMessage() != null)
			messageBuilder.append(shareData.getTwitterMessage());
		Log.d("TwitterShare", (new StringBuilder("Message ")).append(messageBuilder.toString()).toString());
		messageInput.setText(messageBuilder.toString());
		// The counter is set here because the watcher added just below reacts only to later edits.
		counterView.setText((new StringBuilder()).append(messageInput.getText().toString().length()).append("/140").toString());
		counterView.invalidate();
		messageInput.addTextChangedListener(new CharCounterWatcher(this));
		// The callback URL registered here is what OAuthWebViewClient.shouldOverrideUrlLoading
		// recognises by its oauth prefix.
		oauthService = (new ServiceBuilder()).provider(new TwitterBaseApi(getString(StringIds.twitter_api_url))).apiKey(getResources().getString(StringIds.twitterApiKey)).apiSecret(getResources().getString(StringIds.twitterApiSecret)).callback("oauth://twitter").build();
		SharedPreferences sharedpreferences = getSharedPreferences("u360prefs", MODE_PRIVATE);
		// Reuse a stored access token instead of signing in again
		if(sharedpreferences.getBoolean("Twitter_isAccessTokenAvailable", false))
		{
			showDialog(2);
			// The three stored strings rebuild the access token that OAuthWebViewClient saved
			// after an earlier sign-in.
			String s = sharedpreferences.getString("Twitter_token", "");
			String s1 = sharedpreferences.getString("Twitter_secret", "");
			String s2 = sharedpreferences.getString("Twitter_rawResponse", "");
			accessToken = new Token(s, s1, s2);
			webView.setVisibility(View.GONE);
			switcher.showNext();
			// URLs of at least 13 characters go to UrlShortenTask, which closes dialog 2 when it
			// finishes. Shorter or missing URLs close it at once.
			if(shareData.getUrlResource() != null && shareData.getUrlResource().length() >= 13)
			{
				(new UrlShortenTask(this)).execute(new Void[0]);
				return;
			} else
			{
				dismissDialog(2);
				return;
			}
		} else
		{
			startAuthorization();
			return;
		}
	}

	@Override
	protected Dialog onCreateDialog(int i)
	{
		Dialog dialog;
		// Dialog ids used across the package: 0 is delegated to BaseActivity, 2 is the progress
		// dialog, and 3 to 6 are alerts for post success, post failure, over-length text and
		// connection failure. Any other id returns null.
		switch(i)
		{
		case 0:
			dialog = super.onCreateDialog(0);
			break;

		case 2:
		{
			ProgressDialog progressdialog = new ProgressDialog(this);
			dialog = progressdialog;
			progressdialog.setMessage("Please wait for a few moments");
			// Because the dialog is not cancelable, the user cannot back out while a network step
			// runs. Each task or callback must dismiss it.
			progressdialog.setCancelable(false);
			break;
		}

		case 3:
			dialog = (new AlertDialog.Builder(this)).setMessage("Your message has successfully posted to Twitter.").setPositiveButton("Ok", new SuccessDialogListener(this)).create();
			break;

		case 4:
			dialog = (new AlertDialog.Builder(this)).setMessage("There was an error while submitting to Twitter. Please retry!").setPositiveButton("Ok", new PostErrorListener(this)).create();
			break;

		case 5:
			dialog = (new AlertDialog.Builder(this)).setMessage("Twitter only allows text upto 140 characters. Please reduce the length of the text.").setPositiveButton("Ok", new LengthErrorListener(this)).create();
			break;

		case 6:
			dialog = (new AlertDialog.Builder(this)).setMessage("There was an error connecting to Twitter, Please retry!").setPositiveButton("Ok", new ConnectionErrorListener(this)).create();
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	TextView counterView;
	EditText messageInput;
	private StringBuilder messageBuilder;
	OAuthService oauthService;
	/**
	 * accessToken stays null until it is restored from preferences or obtained by
	 * OAuthWebViewClient, and logout clears it again.
	 */
	Token accessToken;
	ViewSwitcher switcher;
	/**
	 * UrlShortenTask sets shortUrl, and it stays null until a shortening succeeds.
	 */
	String shortUrl;
	ShareData shareData;
	WebView webView;
}
