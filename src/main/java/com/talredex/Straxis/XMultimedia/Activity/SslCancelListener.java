/*
 * Cancel button of the certificate warning dialog. It tells the WebView's SslErrorHandler to
 * cancel the pending load, then finishes the VimeoWebView activity that owns the client.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * 
 * Ssl cancel listener inherits the On click Listener.
 * 
 * 
 */
final class SslCancelListener implements DialogInterface.OnClickListener {
	final VimeoWebViewClient webViewClient;
	final SslErrorHandler sslHandler;

	SslCancelListener(VimeoWebViewClient paramVimeoWebViewClient,
			SslErrorHandler paramSslErrorHandler) {
		this.webViewClient = paramVimeoWebViewClient;
		this.sslHandler = paramSslErrorHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		this.sslHandler.cancel();
		this.webViewClient.vimeoWebView.finish();
	}
}
