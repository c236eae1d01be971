package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class UrlSslProceedListener implements android.content.DialogInterface.OnClickListener {

    final SslErrorHandler handler;
    final UrlWebViewClient owner;

    UrlSslProceedListener(UrlWebViewClient urlwebviewclient, SslErrorHandler sslerrorhandler) {
        super();
        owner = urlwebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        handler.proceed();
    }
}
