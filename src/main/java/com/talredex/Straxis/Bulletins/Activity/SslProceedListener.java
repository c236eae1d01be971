package com.talredex.Straxis.Bulletins.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements android.content.DialogInterface.OnClickListener
{
	final SslErrorHandler handler;
	final DetailsWebViewClient webClient;
	
	SslProceedListener(DetailsWebViewClient paramDetailsWebViewClient, SslErrorHandler paramSslErrorHandler)
	{
		webClient = paramDetailsWebViewClient;
		handler = paramSslErrorHandler;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		handler.proceed();
	}
}
