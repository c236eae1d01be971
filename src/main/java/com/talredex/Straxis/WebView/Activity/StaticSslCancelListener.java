/*
 * Handles the Cancel button of the static page's certificate-warning dialog. It cancels the
 * pending SSL error so the page is not loaded, then finishes the hosting activity.
 */
package com.talredex.Straxis.WebView.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class StaticSslCancelListener implements android.content.DialogInterface.OnClickListener {

    final SslErrorHandler handler;
    final StaticWebViewClient owner;

    StaticSslCancelListener(StaticWebViewClient staticwebviewclient, SslErrorHandler sslerrorhandler) {
        super();
        owner = staticwebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        handler.cancel();
        owner.host.finish();
    }
}
