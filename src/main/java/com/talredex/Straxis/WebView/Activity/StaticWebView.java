/*
 * Activity that shows one HTML page. The page comes either from the launching intent, as "data"
 * with "BaseURL" when "isDataAvailable" is true, or from "Url", downloaded and parsed into
 * pageStore. onCreate reads the extras and sets up the WebView. onResume either renders the passed
 * HTML or starts a DownloadTask, whose result comes back through onStatus, and onReady restarts
 * that download. Back walks the WebView history before closing the activity.
 */
package com.talredex.Straxis.WebView.Activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.WebView.parser.StaticPageXmlHandler;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

public class StaticWebView extends BaseFrameActivity implements StatusCallback {
    protected WebView webView;
    /**
     * Parse target handed to DownloadTask; once getPage() is non-null, a later onResume renders it
     * again without downloading.
     */
    private StaticPageXmlHandler pageStore = new StaticPageXmlHandler();
    private String data;
    protected String title;
    private String url;
    private DownloadTask pageLoader;
    private String baseUrl;
    private boolean hasData;

    private void navigateBack() {
        if (webView.canGoBack()) {
           webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void onStatus(int status) {
        // A status of 200 with no parsed page shows dialog 0, and any other status shows dialog 1;
        // the dialogs themselves come from the base activity.
        if (status == 200) {
            if (pageStore.getPage() == null) {
                progressBar.setVisibility(View.GONE);
                showDialog(0);
            } else {
                titleView.setText(pageStore.getPage().getTitle());
                titleView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                // With a null base URL, relative links in the downloaded content are not resolved
                // against any site.
                webView.loadDataWithBaseURL(null, pageStore.getPage().getContent(), "text/html", "utf-8", null);
            }
        } else {
            showDialog(1);
        }
    }

    @Override
    protected final void onReady() {
        progressBar.setVisibility(View.VISIBLE);
        // Stops any running download first, so only one loader at a time fills pageStore and calls
        // onStatus.
        if (pageLoader != null) {
            pageLoader.stop();
        }
        pageLoader = new DownloadTask(this, "StaticPage", null, url, pageStore, false, this);
        pageLoader.start();
    }

    @Override
    protected void onBackButtonPressed(View source) {
        navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.web_view_screen);
        this.title = getIntent().getStringExtra("Title");
        this.url = getIntent().getStringExtra("Url");
        // Defaults to false, so without this extra the page is always downloaded from url.
        hasData = getIntent().getBooleanExtra("isDataAvailable", false);
        data = getIntent().getStringExtra("data");
        baseUrl
        = getIntent().getStringExtra("BaseURL");
        webView = (WebView) findViewById(ViewIds.web_view);
        linkFocusLeftUp(webView, ViewIds.web_view);
        findViewById(ViewIds.back_button).setNextFocusRightId(ViewIds.web_view);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new StaticWebViewClient(this));
        // The title view stays hidden until onStatus or onResume shows the page content.
        titleView.setVisibility(View.INVISIBLE);
        if (title != null) {
            setTitleText(title);
        } else {
            setTitleText("Details");
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pageLoader != null) {
            pageLoader.stop();
        }
        webView.stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed; every other key or action goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    navigateBack();
                    return true;
            }
        }
        return (super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasData) {
            if (pageStore.getPage() == null) {
                if (pageLoader != null) {
                    pageLoader.stop();
                }
                pageLoader = new DownloadTask(this, "StaticPage", null, url, pageStore, false, this);
                pageLoader.start();
            } else {
                // Reuses the already parsed page, so returning to the activity does not fetch it
                // again.
                onStatus(200);
            }
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
