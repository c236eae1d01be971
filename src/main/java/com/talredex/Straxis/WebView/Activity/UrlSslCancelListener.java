/*
 * Cancel handler for the in-app browser's certificate-warning dialog. It cancels the pending SSL
 * error so the page is not loaded, then finishes the browser activity.
 */
package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class UrlSslCancelListener implements android.content.DialogInterface.OnClickListener {

    final SslErrorHandler handler;

    final UrlWebViewClient owner;

    UrlSslCancelListener(UrlWebViewClient urlwebviewclient, SslErrorHandler sslerrorhandler) {
        super();
        owner = urlwebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        handler.cancel();
        owner.api.finish();
    }
}
