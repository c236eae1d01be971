/*
 * Dialog button handler that calls fetchNewsFromFeed on the news text screen. The button index is
 * ignored.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NewsDetailsTextViewDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    NewsDetailsTextViewDialogListener(NewsDetailsTextView newsdetailstextview)
    {
        view = newsdetailstextview;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        view.fetchNewsFromFeed();
    }

    final NewsDetailsTextView view;
}
