/*
 * Hosts the daily reading page in a WebView and keeps the screen's progress bar in step with page
 * loads. It also adds bottom padding to each loaded page and sends every clicked link to a
 * separate URLWebView screen. TLS certificate errors are handled here, either by refusing silently
 * or by showing a warning dialog. It reads and drives the owning DailyReadingsDetails screen
 * through that screen's progressBar, reading and frameActivity.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class DailyReadingsDetailsWebClient extends WebViewClient {

    /**
     * Owning screen, shared with SslCancelClickListener through its owner field so a dialog button
     * can close this screen.
     */
    final DailyReadingsDetails details;

    DailyReadingsDetailsWebClient(DailyReadingsDetails details) {
        super();
        this.details = details;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Pairs with onPageStarted, so the bar is visible only while a page is loading.
        details.progressBar.setVisibility(View.GONE);
        // Injected script pads the bottom of the page by the scaled size; with uiScale 1.5 this is
        // (int)(40 * 1.5) = 60, giving marginBottom '60px'.
        String js = "javascript:document.body.style.marginBottom = '"
                + (int) (40 * ApplicationController.uiScale) + "px'";
        view.loadUrl(js);
    };

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        details.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation, including the first link a user taps, opens a new URLWebView screen
        // with the reading title and the target URL rather than loading inside this view.
        Intent intent = new Intent(details, URLWebView.class);
        intent.putExtra("Title", details.reading.getTitle());
        intent.putExtra("Link", url);
        details.startActivityForResult(intent, 0);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError erroring) {
        // When defaultLayout is 0, the load is refused without telling the user.
        if (ApplicationController.defaultLayout == 0) {
            handler.cancel();
        } else {
            // Otherwise the load stays pending until the user presses the dialog's single Cancel
            // button, which cancels the handler and closes the screen.
            details.progressBar.setVisibility(View.GONE);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(details.frameActivity);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.setTitle("Security warning");
            dialog.setMessage(
                    "The identity of this website can't be verified and we can't confirm a secure connection.");
            dialog.setButton("Cancel", new SslCancelClickListener(this, handler));
            dialog.show();
        }
    }

}
