/*
 * Subclass of the in-app browser that sets its own WebView client in onCreate and changes what
 * Back does once no history step is left. Instead of closing, it opens the main screen through
 * LaunchRedirect with the page's guid. onNewIntent updates url, title and the stored intent when
 * an existing instance is reused.
 */
package com.talredex.Straxis.WebView.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebViewClient;

import com.talredex.Straxis.Common.Launch.LaunchRedirect;

import java.net.MalformedURLException;
import java.net.URL;

public class URLWebViewAPISdk8 extends URLWebViewAPI {

    /**
     * Set on the WebView in onCreate; the base onResume then sets webViewClient on the same
     * WebView at each resume.
     */
    protected WebViewClient legacyWebViewClient = new UrlWebViewSdk8Client(this);

    @Override
    protected final void goBack() {

        if (webView.canGoBack() && useBrowserBack) {

            // if the history starts at the D2L login, leave instead of stepping back onto /d2l/m/login
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            URL url = null;
            String path = null;
            try {
                url = new URL(webBackForwardList.getItemAtIndex(0).getUrl());
                path = url.getPath();
            } catch (MalformedURLException e) {}

            if (path != null && path.equals("/d2l/m/login")) {
                if (webBackForwardList.getCurrentIndex() <= 1) {
                    webView.destroy();
                    webView = null;
                    finish();
                } else {
                    webView.goBack();
                }
            } else {
                webView.goBack();
            }

        } else {
        	 new LaunchRedirect();
			getApplication();
			// With no history, or with useBrowserBack false, control goes to the main screen for
			// guid instead of finishing here.
			LaunchRedirect.openMain(this, guid);           
        }
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (webView != null) {
            webView.setWebViewClient(legacyWebViewClient);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Uses the same Link-then-Url order as onCreate; nothing reloads here, and the cookie task
        // at the next onResume loads the new url.
        url = intent.getStringExtra("Link");

        if (url == null) {
            url = intent.getStringExtra("Url");
        }

        title = intent.getStringExtra("Title");

        setIntent(intent);
    }
}
