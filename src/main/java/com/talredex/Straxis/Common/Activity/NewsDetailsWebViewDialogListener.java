/*
 * Dialog button handler that calls fetchNewsFromFeed on the news web screen. The button index is
 * ignored.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NewsDetailsWebViewDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    NewsDetailsWebViewDialogListener(NewsDetailsWebView newsdetailswebview)
    {
        view = newsdetailswebview;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        view.fetchNewsFromFeed();
    }

    final NewsDetailsWebView view;
}
