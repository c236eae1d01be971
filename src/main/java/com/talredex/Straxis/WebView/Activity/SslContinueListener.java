package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslContinueListener implements DialogInterface.OnClickListener {
	final UrlWebViewSdk8Client owner;
	final SslErrorHandler handler;

	SslContinueListener(UrlWebViewSdk8Client owner, SslErrorHandler handle) {
		this.owner = owner;
		this.handler = handle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.handler.proceed();
	}
}
