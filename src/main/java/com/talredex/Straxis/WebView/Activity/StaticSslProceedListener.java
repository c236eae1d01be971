package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class StaticSslProceedListener implements android.content.DialogInterface.OnClickListener {

    final SslErrorHandler handler;

    final StaticWebViewClient owner;

    StaticSslProceedListener(StaticWebViewClient staticwebviewclient, SslErrorHandler sslerrorhandler) {
        super();
        owner = staticwebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        handler.proceed();
    }
}
