/*
 * Button listener for the SSL warning dialog. It cancels the failed load through the
 * SslErrorHandler and then finishes the details activity, which it reaches through the web
 * client's details field.
 */
package com.talredex.Straxis.Bulletins.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements android.content.DialogInterface.OnClickListener
{
	final SslErrorHandler handler;
	final DetailsWebViewClient webClient;
	
	SslCancelListener(DetailsWebViewClient paramDetailsWebViewClient, SslErrorHandler paramSslErrorHandler)
	{
		webClient = paramDetailsWebViewClient;
		handler = paramSslErrorHandler;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		handler.cancel();
		webClient.details.finish();
	}
}
