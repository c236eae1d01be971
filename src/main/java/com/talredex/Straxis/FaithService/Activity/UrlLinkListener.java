/*
 * Opens the stored link in the in-app URLWebView screen when the view is clicked; the URL is fixed
 * when the listener is built, so each link needs its own listener.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.WebView.Activity.URLWebView;

final class UrlLinkListener implements View.OnClickListener
{
    final FaithScheduleDetails details;
    final String url;

    UrlLinkListener(FaithScheduleDetails faithscheduledetails, String s)
    {
        details = faithscheduledetails;
        url = s;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(details, URLWebView.class);
        intent.putExtra("Link", url);
        details.startActivityForResult(intent, 0);
    }
}
