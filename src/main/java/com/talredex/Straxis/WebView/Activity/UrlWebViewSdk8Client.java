/*
 * Drives the progress bar of a URLWebViewAPISdk8 screen from page-load events and decides which
 * links the WebView loads itself. Mail, text and phone links go to other apps through a view
 * intent, links ending in .pdf go to AppUtils.openPdf, and all other links load in the WebView. A
 * certificate error hides the progress bar and raises a warning dialog.
 */
package com.talredex.Straxis.WebView.Activity;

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

import com.talredex.Straxis.Utils.AppUtils;

final class UrlWebViewSdk8Client extends WebViewClient {
	final URLWebViewAPISdk8 activity;

	UrlWebViewSdk8Client(URLWebViewAPISdk8 activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		this.activity.progressBar.setVisibility(View.GONE);
		AlertDialog alertDialog = new AlertDialog.Builder(this.activity.frameActivity).create();
		alertDialog.setTitle("Security warning");
		alertDialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
		// The dialog's only button gets the SslErrorHandler, so SslCancelListener decides how the
		// error is resolved.
		alertDialog.setButton("Cancel", new SslCancelListener(this, sslErrorHandler));
		alertDialog.show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The prefix test is case sensitive, so a link starting with TEL: is not matched here.
		if (url.startsWith("mailto:") || url.startsWith("sms:") || (url.startsWith("tel:"))) {
			try {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				this.activity.startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(this.activity.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
			}
			// True is returned even when no app can take the link, so the WebView never tries to
			// load it itself.
			return true;

		}
		else if(url.endsWith(".pdf")){
			AppUtils.openPdf(activity.frameActivity, url);
			return true;
		}
		return false;
	}
}
