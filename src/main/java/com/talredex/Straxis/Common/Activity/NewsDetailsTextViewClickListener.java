/*
 * Click handler that opens the news text screen's share helper, whatever view was clicked.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

final class NewsDetailsTextViewClickListener
    implements android.view.View.OnClickListener
{
    NewsDetailsTextViewClickListener(NewsDetailsTextView newsdetailstextview)
    {
        view = newsdetailstextview;
    }

    public final void onClick(View view)
    {
        // this.view is the news screen; the parameter with the same name is the clicked view.
        this.view.shareHelper.show();
    }

    final NewsDetailsTextView view;
}
