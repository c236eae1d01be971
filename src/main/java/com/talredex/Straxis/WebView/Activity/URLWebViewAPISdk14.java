/*
 * Variant of the SDK 8 browser activity whose on-screen back button calls the inherited goBack.
 */
package com.talredex.Straxis.WebView.Activity;

import android.view.View;

public class URLWebViewAPISdk14 extends URLWebViewAPISdk8 {
    @Override
    protected void onBackButtonPressed(View source) {
        goBack();
    }
}
