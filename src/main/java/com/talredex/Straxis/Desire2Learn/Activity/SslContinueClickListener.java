package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslContinueClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AuthWebViewClient webClient;
    final SslErrorHandler handler;

    SslContinueClickListener(AuthWebViewClient authwebviewclient, SslErrorHandler sslerrorhandler)
    {
        webClient = authwebviewclient;
        handler = sslerrorhandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        handler.proceed();
    }
}
