package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileDownloadTask;
import com.talredex.Straxis.Utils.FileType;

/**
 * Steers navigation in the fragment's WebView and drives its loading state. When a repeated
 * request starts with the shared URL, that URL is stored as the title, the web view is destroyed
 * and the activity finished. When a page finishes loading with a shared handler and a title set,
 * the title is sent to the handler as message 1 and the view is torn down the same way. mailto,
 * sms and tel links go to another app, PDFs open through AppUtils, and links to matching file
 * types are downloaded. SSL errors are either cancelled at once or shown in a warning dialog.
 */
final class WebViewFragmentClient extends WebViewClient {
	final WebViewFragment fragment;

	WebViewFragmentClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The shared-URL check applies only when the request repeats currentUrl. If that repeated
		// URL does not start with the shared URL, the method returns false below without updating
		// currentUrl.
		if (WebViewFragment.sharedUrl != null && WebViewFragment.sharedUrl.length() > 0 && url.equals(this.fragment.currentUrl)) {
			if (url.startsWith(WebViewFragment.sharedUrl)) {
				this.fragment.title = url;

				// The web view is destroyed and the fragment's reference cleared under this
				// client's lock, the same lock onPageFinished uses.
				synchronized (this) {
					this.fragment.webView.destroy();
					WebViewFragment.clearWebView(this.fragment);
				} 

				this.fragment.getActivity().finish();
				return true;
			}

		} else {
			if (!url.startsWith("mailto:") && !url.startsWith("sms:") && !url.startsWith("tel:")) {
				// A link ending in .pdf is handed to AppUtils and kept out of the WebView.
				if (url.endsWith(".pdf")) {
					AppUtils.openPdf(this.fragment.getActivity(), url);
					return true;
				}

				// A link matching a file type starts a download unless the file is already
				// downloaded. It still falls through and loads in the WebView.
				if(AppUtils.matchesFileType(url, FileType.ALL, true)) {
					FileDownloadTask downloadTask = new FileDownloadTask(this.fragment.getActivity(), url);
					if(!downloadTask.openIfDownloaded())
						downloadTask.execute(new Context[]{this.fragment.getActivity()});
				}
			} else {
				try {
					// If no app can take the intent, startActivity throws and a toast is shown.
					// The URL then falls through, is recorded, and loads in the WebView.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					this.fragment.startActivity(intent);
					return true;
				} catch (Exception ex) {
					Toast.makeText(this.fragment.getActivity(), "No call Feature in this device!", Toast.LENGTH_SHORT).show();
				}
			}

			// Recording the URL lets a later request for the same URL be checked against the
			// shared URL above.
			this.fragment.currentUrl = url;
			return false;
		}

		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.fragment.setLoading(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.fragment.setLoading(false);

		// Any loaded URL containing linkUrl clears the back history, so back navigation cannot
		// reach pages before it.
		if (url.contains(this.fragment.linkUrl)) {
			this.fragment.webView.clearHistory();
		}

		// Message 1 carries the title. Without a title, a shared URL or a handler, the page just
		// finishes loading.
		if (WebViewFragment.sharedUrl != null && WebViewFragment.sharedHandler != null && this.fragment.title != null) {
			Message e = new Message();
			e.what = 1;
			e.obj = this.fragment.title;
			WebViewFragment.sharedHandler.sendMessage(e);

			synchronized (this) {
				this.fragment.webView.destroy();
				WebViewFragment.clearWebView(this.fragment);
			} 
			
			this.fragment.getActivity().finish();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String errorDescription, String failingUrl) {
		super.onReceivedError(view, errorCode, errorDescription, failingUrl);
		Log.d("WebView", "errorCode:" + errorCode + " " + errorDescription);
		this.fragment.setLoading(false);
	}

	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		// With defaultLayout 0 the error is cancelled silently. Otherwise a dialog is shown whose
		// only button cancels the error and finishes the activity.
		if(ApplicationController.defaultLayout == 0) {
			this.fragment.setLoading(false);
			handler.cancel();
		} else {
			this.fragment.setLoading(false);

			AlertDialog dialog = new AlertDialog.Builder(this.fragment.getActivity()).create();
			dialog.setTitle("Security warning");
			dialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
			dialog.setButton("Cancel", new SslCancelListener(this, handler));
			dialog.show();
		}
	}
}
