/*
 * WebView client for StaticWebView that mirrors page loading on the host's progress bar, handles
 * certificate errors and sends every link tap away from this WebView. mailto, sms and tel links go
 * to the system through ACTION_VIEW. All other links open a URLWebView activity with the host's
 * title, so the static page itself never navigates.
 */
package com.talredex.Straxis.WebView.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;

final class StaticWebViewClient extends WebViewClient {

    final StaticWebView host;

    StaticWebViewClient(StaticWebView staticwebview) {
        super();
        host = staticwebview;
    }

    public final void onPageFinished(WebView webview, String s) {
        host.progressBar.setVisibility(View.GONE);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        host.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {

        // With defaultLayout 0 the platform's default SSL handling applies; otherwise a warning
        // dialog appears whose only button cancels the request and closes the host.
        if (ApplicationController.defaultLayout == 0) {
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        } else {
            host.progressBar.setVisibility(View.GONE);
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(host.frameActivity)).create();
            alertdialog.setTitle("Security warning");
            alertdialog
            .setMessage("The identity of this website can\'t be verified and we can\'t confirm a secure connection.");
            alertdialog.setButton("Cancel", new StaticSslCancelListener(this, sslerrorhandler));

            alertdialog.show();
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s.startsWith("mailto:") || s.startsWith("sms:") || s.startsWith("tel:")) {
            try {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                host.startActivity(intent1);
            } catch (Exception exception) {
                Toast.makeText(host.frameActivity,
                        "No call Feature in this device!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(host, com.talredex.Straxis.WebView.Activity.URLWebView.class);
            intent.putExtra("Link", s);
            intent.putExtra("Title", host.title);
            host.startActivityForResult(intent, 0);
        }
        // Both branches return true, which tells the WebView not to load the URL itself.
        return true;
    }
}
