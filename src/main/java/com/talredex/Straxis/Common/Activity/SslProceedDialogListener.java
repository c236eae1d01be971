package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    SslProceedDialogListener(NewsDetailsWebViewClient newsdetailswebviewclient, SslErrorHandler sslerrorhandler)
    {
        client = newsdetailswebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.proceed();
    }

    final NewsDetailsWebViewClient client;
    final SslErrorHandler handler;
}
