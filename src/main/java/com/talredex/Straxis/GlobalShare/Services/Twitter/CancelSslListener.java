/*
 * Handles the Cancel button of the certificate-warning dialog built by OAuthWebViewClient. It
 * cancels the pending SSL load and then finishes the Twitter share activity, which ends the
 * sign-in.
 */
package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class CancelSslListener
	implements android.content.DialogInterface.OnClickListener
{

	CancelSslListener(OAuthWebViewClient oauthwebviewclient, SslErrorHandler sslerrorhandler)
	{
		client = oauthwebviewclient;
		handler = sslerrorhandler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		handler.cancel();
		client.activity.finish();
	}

	final OAuthWebViewClient client;
	final SslErrorHandler handler;
}
