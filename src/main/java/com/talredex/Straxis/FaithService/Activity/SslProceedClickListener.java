/*
 * Dialog button action that lets a load continue despite a certificate error by calling proceed on
 * the saved SslErrorHandler. It keeps the web client only as owner and doesn't use it in onClick.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedClickListener implements DialogInterface.OnClickListener {

    final DailyReadingsDetailsWebClient owner;
    final SslErrorHandler handler;

    SslProceedClickListener(DailyReadingsDetailsWebClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }

}
