/*
 * Click handler that opens the web news screen's share helper, whatever view was clicked.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

final class NewsDetailsWebViewClickListener
    implements android.view.View.OnClickListener
{
    NewsDetailsWebViewClickListener(NewsDetailsWebView newsdetailswebview)
    {
        view = newsdetailswebview;
    }

    public final void onClick(View view)
    {
        this.view.shareHelper.show();
    }

    final NewsDetailsWebView view;
}
