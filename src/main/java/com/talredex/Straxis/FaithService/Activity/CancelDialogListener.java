/*
 * Handles the Cancel button of the SSL warning dialog shown by SaintWebViewClient: it cancels the
 * pending request through the SSL error handler and then closes the saint details screen.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
    final SslErrorHandler handler;
    final SaintWebViewClient outer;

    CancelDialogListener(SaintWebViewClient saintwebviewclient, SslErrorHandler sslerrorhandler)
    {
        outer = saintwebviewclient;
        handler = sslerrorhandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.cancel();
        outer.details.finish();
    }
}
