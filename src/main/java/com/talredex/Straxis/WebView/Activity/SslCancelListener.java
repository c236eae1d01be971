/*
 * Cancels the pending SSL error so the WebView does not load the page with the rejected
 * certificate, then finishes the activity held by the owning client.
 */
package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {
	final UrlWebViewSdk8Client owner;
	final SslErrorHandler handler;

	SslCancelListener(final UrlWebViewSdk8Client owner, final SslErrorHandler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {

		this.handler.cancel();
		owner.activity.finish();
	}
}
