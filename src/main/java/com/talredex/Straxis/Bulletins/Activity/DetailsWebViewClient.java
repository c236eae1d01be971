/*
 * WebViewClient for the bulletin details screen. It shows the details progress bar while a page
 * loads and hides it when the page finishes. SSL errors either get the default WebViewClient
 * handling or a warning dialog whose only button cancels the load and closes the screen. Each link
 * tap is intercepted: mailto, sms and tel links go to an external ACTION_VIEW intent, and any
 * other URL opens URLWebView.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class DetailsWebViewClient extends WebViewClient
{
	final BulletinsDetails details;
	
	DetailsWebViewClient(BulletinsDetails paramBulletinsDetails)
	{
		details = paramBulletinsDetails;;
	}
	
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		details.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	{
		details.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
	{
		// When defaultLayout is 0, the base WebViewClient handling is used and no dialog is shown.
		if (ApplicationController.defaultLayout == 0)
		{
			super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
			return;
		}
		details.progressBar.setVisibility(View.GONE);
		AlertDialog localAlertDialog = new AlertDialog.Builder(details.frameActivity).create();
		localAlertDialog.setTitle("Security warning");
		localAlertDialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
		// The dialog has only a Cancel button; SslCancelListener cancels the pending request and
		// finishes the details activity.
		localAlertDialog.setButton("Cancel", new SslCancelListener(this, paramSslErrorHandler));
		localAlertDialog.show();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		if ((paramString.startsWith("mailto:")) || (paramString.startsWith("sms:")) || (paramString.startsWith("tel:")))
		{
			try
			{
				Intent localIntent = new Intent(Intent.ACTION_VIEW,
		                Uri.parse(paramString));			
				// If no installed app handles the intent, startActivity throws, and the catch
				// shows a toast instead; control then reaches the final return true.
				details.startActivity(localIntent);
				return true;
			}
			catch (Exception localException)
			{
				Toast.makeText(details.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// Other URLs open inside URLWebView, which gets the news item's title; for example, an
			// item whose link is an empty string sends the clicked URL instead.
			Intent localIntent = new Intent(DetailsWebViewClient.this.details, URLWebView.class);
			localIntent.putExtra("Title", details.newsItem.getTitle());
			// prefer the item's own link, fall back to the clicked URL
			localIntent.putExtra("Link", details.newsItem.getLink() != null && !details.newsItem.getLink().equals("") ? details.newsItem.getLink() : paramString);
			details.startActivityForResult(localIntent, 0);
		}
	    // Every path returns true, so the WebView itself never navigates to a clicked link.
	    return true;
	}
}
