/*
 * WebView client for the in-app browser that drives the progress bar, handles certificate errors
 * and decides which URLs the WebView loads. When a result prefix is set, a matching link is stored
 * in resultUrl instead of being loaded. The next onPageFinished then sends that link to the result
 * handler as a message with what=1, destroys the WebView and finishes. Without a prefix, contact
 * schemes, PDFs and matching file types go to other apps or to a download task, and everything
 * else loads normally.
 */
package com.talredex.Straxis.WebView.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.FileDownloadTask;
import com.talredex.Straxis.Utils.FileType;

final class UrlWebViewClient extends WebViewClient {

    final URLWebViewAPI api;

    UrlWebViewClient(URLWebViewAPI urlwebviewapi) {
        super();
        api = urlwebviewapi;
    }

    public final void onPageFinished(WebView webview, String s) {
        api.progressBar.setVisibility(View.GONE);
        // All three must be set, and resultUrl is filled only by shouldOverrideUrlLoading, so a
        // page load without a captured link leaves the activity open.
        if (URLWebViewAPI.linkPrefix != null && URLWebViewAPI.resultHandler != null && api.resultUrl != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = api.resultUrl;
            URLWebViewAPI.resultHandler.sendMessage(message);

            // This lock is the client object, not the activity that goBack and onDestroy lock on.
            synchronized (this) {
                api.webView.destroy();
                api.webView = null;
            }

            api.finish();
        }

    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        api.progressBar.setVisibility(View.VISIBLE);
    }

    public final void onReceivedError(WebView webview, int errorcode, String s, String s1) {
        super.onReceivedError(webview, errorcode, s, s1);
        // Logs the error code and description; the failing URL in s1 is not logged.
        Log.d("URLWebViewAPI", (new StringBuilder("errorCode:")).append(errorcode)
                .append(" ").append(s)
                .toString());
        api.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {

        // With defaultLayout 0 the platform default applies; otherwise the dialog's Cancel button
        // cancels the request and finishes the activity.
        if (ApplicationController.defaultLayout == 0) {
            super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        } else {
            api.progressBar.setVisibility(View.GONE);
            AlertDialog alertdialog = (new android.app.AlertDialog.Builder(api.frameActivity)).create();
            alertdialog.setTitle("Security warning");
            alertdialog
            .setMessage("The identity of this website can\'t be verified and we can\'t confirm a secure connection.");
            alertdialog.setButton("Cancel", new UrlSslCancelListener(this, sslerrorhandler));

            alertdialog.show();
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {

        if (URLWebViewAPI.linkPrefix != null && URLWebViewAPI.linkPrefix.length() > 0) {
            if (s.startsWith(URLWebViewAPI.linkPrefix)) {
                api.resultUrl = s;
                return true;
            }
        } else {

            if (s.startsWith("mailto:") || s.startsWith("sms:") || s.startsWith("tel:")) {

                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    api.startActivity(intent1);
                    return true;
                } catch (Exception exception) {
                    Toast.makeText(api.frameActivity,"No call Feature in this device!", Toast.LENGTH_SHORT).show();

                }

                // Contact links return true even when no app could handle them, so the WebView
                // never tries to load them.
                return true;
            }

            // A case-sensitive suffix test: "file.pdf" matches, but "file.PDF" or "file.pdf?x=1"
            // falls through to the file-type check.
            if (s.endsWith(".pdf")) {
                AppUtils.openPdf(api.frameActivity, s);
                return true;
            }

            if (AppUtils.matchesFileType(s, FileType.ALL, true)) {
                FileDownloadTask fileTask = new FileDownloadTask(api.frameActivity, s);

                // A file already downloaded is opened directly; otherwise the download runs with
                // the application context.
                if (!(fileTask.openIfDownloaded())) {
                    fileTask.execute(new Context[]{api.getApplicationContext()});
                }

                return true;
            }

        }
        // Returning false lets the WebView load the URL itself.
        return false;
    }
}
