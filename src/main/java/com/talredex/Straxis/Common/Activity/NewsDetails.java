/*
 * Router screen: it forwards its own intent, extras and all, to NewsDetailsTextView when
 * accessibility is enabled or to NewsDetailsWebView otherwise, then finishes at once.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.talredex.Straxis.ApplicationController.ApplicationController;

public class NewsDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reusing getIntent() with setClass keeps every extra, so both targets read the same keys.
        if (ApplicationController.checkAccessibilityEnabled()) {
            Intent intent = getIntent();
            intent.setClass(this, NewsDetailsTextView.class);
            startActivityForResult(intent, 0);
            finish();
        } else {
            Intent intent = getIntent();
            intent.setClass(this, NewsDetailsWebView.class);
            startActivityForResult(intent, 0);
            finish();
        }
    }


}
