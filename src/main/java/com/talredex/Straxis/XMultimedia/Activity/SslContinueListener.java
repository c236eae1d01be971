package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * 
 * Ssl continue listener inherits from the OnClick Listener.
 * 
 * 
 */

final class SslContinueListener implements DialogInterface.OnClickListener {
	final VimeoWebViewClient webViewClient;
	final SslErrorHandler sslHandler;

	SslContinueListener(VimeoWebViewClient paramVimeoWebViewClient,
			SslErrorHandler paramSslErrorHandler) {
		this.webViewClient = paramVimeoWebViewClient;
		this.sslHandler = paramSslErrorHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.sslHandler.proceed();
	}
}
