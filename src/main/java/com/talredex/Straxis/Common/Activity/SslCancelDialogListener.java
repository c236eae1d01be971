/*
 * Dialog button handler for the certificate warning that refuses the connection and closes the
 * news web screen.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    SslCancelDialogListener(NewsDetailsWebViewClient newsdetailswebviewclient, SslErrorHandler sslerrorhandler)
    {
        client = newsdetailswebviewclient;
        handler = sslerrorhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The handler is cancelled first, which stops the load before the screen is finished.
        handler.cancel();
        client.webView.finish();
    }

    final NewsDetailsWebViewClient client;
    final SslErrorHandler handler;
}
