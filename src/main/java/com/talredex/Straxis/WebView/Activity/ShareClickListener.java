/*
 * Click listener that opens the share chooser held in shareHelper. It stores the activity
 * reference, but onClick does not read it.
 */
package com.talredex.Straxis.WebView.Activity;

import android.view.View;

import com.talredex.Straxis.GlobalShare.ShareManager;

final class ShareClickListener implements View.OnClickListener {

    final URLWebViewAPI api;
    final ShareManager shareHelper;

    ShareClickListener(URLWebViewAPI urlwebviewapi, ShareManager sharemanager) {
        super();
        api = urlwebviewapi;
        shareHelper = sharemanager;
    }

    public final void onClick(View view) {
        shareHelper.show();
    }
}
