/*
 * Dialog button handler that closes the news text screen, whichever button is pressed.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NewsDetailsTextViewCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    NewsDetailsTextViewCloseListener(NewsDetailsTextView newsdetailstextview)
    {
        view = newsdetailstextview;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        view.finish();
    }

    final NewsDetailsTextView view;
}
