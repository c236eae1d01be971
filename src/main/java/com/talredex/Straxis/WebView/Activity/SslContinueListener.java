package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslContinueListener implements DialogInterface.OnClickListener {
	final UrlWebViewClient2 owner;
	final SslErrorHandler handler;

	SslContinueListener(UrlWebViewClient2 owner, SslErrorHandler handle) {
		this.owner = owner;
		this.handler = handle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.handler.proceed();
	}
}
