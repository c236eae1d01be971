package com.talredex.Straxis.GlobalShare.Services.Twitter;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class ProceedSslListener
	implements android.content.DialogInterface.OnClickListener
{

	ProceedSslListener(OAuthWebViewClient oauthwebviewclient, SslErrorHandler sslerrorhandler)
	{
		client = oauthwebviewclient;
		handler = sslerrorhandler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		handler.proceed();
	}

	final OAuthWebViewClient client;
	final SslErrorHandler handler;
}
