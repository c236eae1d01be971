/*
 * Dialog button handler that closes the news web screen, whichever button is pressed.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NewsDetailsWebViewCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    NewsDetailsWebViewCloseListener(NewsDetailsWebView newsdetailswebview)
    {
        view = newsdetailswebview;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        view.finish();
    }

    final NewsDetailsWebView view;
}
