/*
 * WebViewClient for the news web screen that shows the progress bar while a page loads and handles
 * certificate errors. It also sends every link the page follows somewhere other than this WebView.
 * Contact links go to the system, PDFs go to a viewer, pages open a new web view screen and other
 * files go to a download-and-open task. shouldOverrideUrlLoading returns true on every path, so
 * the embedded page itself never navigates.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileDownloadTask;
import com.talredex.Straxis.Utils.FileType;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class NewsDetailsWebViewClient extends WebViewClient
{

    NewsDetailsWebViewClient(NewsDetailsWebView newsdetailswebview)
    {
        super();
        webView = newsdetailswebview;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        webView.progressBar.setVisibility(View.GONE);
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        webView.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // With defaultLayout 0 the base WebViewClient handles the error, and its default cancels
        // the load. Otherwise a warning dialog is shown whose only button cancels the handler and
        // finishes the screen.
        if(ApplicationController.defaultLayout == 0)
        {
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
            return;
        } else
        {
            webView.progressBar.setVisibility(View.GONE);
            AlertDialog alertdialog = (new AlertDialog.Builder(webView.frameActivity)).create();
            alertdialog.setTitle("Security warning");
            alertdialog.setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
            alertdialog.setButton("Cancel", new SslCancelDialogListener(this, sslerrorhandler));
            alertdialog.show();
            return;
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if(s.startsWith("mailto:") || s.startsWith("sms:") || s.startsWith("tel:"))
        {
            try
            {
                // mailto, sms and tel links are handed to the system. If no app can start, a toast
                // is shown and the link is still consumed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                webView.startActivity(intent);
                return true;
            }
            catch(Exception e)
            {
                Toast.makeText(webView.frameActivity, "No call Feature in this device!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // A .pdf suffix or a PDF type match is sent to the shared PDF opener.
        if(s.endsWith(".pdf") || AppUtils.matchesFileType(s, FileType.PDF, true))
        {
            AppUtils.openPdf(webView.frameActivity, s);
            return true;
        }
        // A link that matches no known file type is treated as a page and opened in a new web view
        // screen titled with the news title.
        if(!AppUtils.matchesFileType(s, FileType.ALL, true))
        {
            Intent intent = new Intent(webView, URLWebView.class);
            intent.putExtra("Title", webView.newsTitle);
            intent.putExtra("Link", s);
            webView.startActivityForResult(intent, 0);
            return true;
        }
        FileDownloadTask filedownloadtask = new FileDownloadTask(webView.frameActivity, s);
        // A file that was already downloaded is opened directly. Otherwise the download task runs
        // with the application context.
        if(!filedownloadtask.openIfDownloaded())
            filedownloadtask.execute(new Context[] {
                webView.getApplicationContext()
            });
        return true;
    }

    final NewsDetailsWebView webView;
}
