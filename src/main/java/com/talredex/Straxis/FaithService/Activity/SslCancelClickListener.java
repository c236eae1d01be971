/*
 * Cancel button of the certificate warning dialog. It cancels the pending load through the saved
 * SslErrorHandler and then finishes the daily reading details screen reached through the web
 * client.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelClickListener implements DialogInterface.OnClickListener {

    final DailyReadingsDetailsWebClient owner;
    final SslErrorHandler handler;

    SslCancelClickListener(DailyReadingsDetailsWebClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.cancel();
        this.owner.details.finish();
    }

}
