/*
 * Drives the web view on the saint details screen. It shows the progress bar while a page loads,
 * hides it when loading ends, and pads the bottom of the page with injected JavaScript. Links
 * inside the page are not followed in place but are opened in a separate URLWebView screen titled
 * with the saint's name. On an SSL error it either defers to the default WebViewClient handling or
 * shows a warning dialog, depending on the app's default layout setting.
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

final class SaintWebViewClient extends WebViewClient
{
    final SaintDetails details;

    SaintWebViewClient(SaintDetails saintdetails)
    {
        details = saintdetails;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        details.progressBar.setVisibility(View.GONE);
        // The margin is 40 times uiScale, truncated to int, so a uiScale of 1.5 gives 60px.
        webview.loadUrl((new StringBuilder()).append("javascript:document.body.style.marginBottom = '").append((int)(40F * ApplicationController.uiScale)).append("px'").toString());
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        details.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedSslError(WebView webview, final SslErrorHandler handler, SslError sslerror)
    {
        // With defaultLayout 0 the superclass decides; otherwise the dialog's only button cancels
        // through CancelDialogListener and closes the screen.
        if(ApplicationController.defaultLayout == 0)
        {
            details.progressBar.setVisibility(View.GONE);
            super.onReceivedSslError(webview, handler, sslerror);
        } else
        {
            details.progressBar.setVisibility(View.GONE);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(details.context);
            AlertDialog alertdialog = builder.create();
            alertdialog.setTitle("Security warning");
            alertdialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
            alertdialog.setButton("Cancel", new CancelDialogListener(this, handler));
            alertdialog.show();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        Intent intent = new Intent(details, URLWebView.class);
        intent.putExtra("Title", details.saint.getName());
        intent.putExtra("Link", s);
        details.startActivityForResult(intent, 0);
        return true;
    }
}
