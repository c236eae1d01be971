/*
 * Dialog button handler that finishes the news web screen, whichever button is pressed.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NewsDetailsWebViewFinishListener
    implements android.content.DialogInterface.OnClickListener
{
    NewsDetailsWebViewFinishListener(NewsDetailsWebView newsdetailswebview)
    {
        view = newsdetailswebview;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        view.finish();
    }

    final NewsDetailsWebView view;
}
