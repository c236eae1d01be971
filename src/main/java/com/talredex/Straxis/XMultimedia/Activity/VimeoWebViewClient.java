/*
 * Drives the page-load spinner of VimeoWebView, showing it when a page starts and hiding it when
 * the page finishes or a certificate warning appears. For a certificate error, the branch taken
 * depends on ApplicationController.defaultLayout. The warning dialog's only button is Cancel,
 * wired to SslCancelListener with this error's handler. Returning false from
 * shouldOverrideUrlLoading keeps every link loading inside the same WebView.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talredex.Straxis.ApplicationController.ApplicationController;

/**
 * 
 * Vimeo WebView Client class extends the WebViewClient class for setting up the
 * WebViewClient Callbacks.
 * 
 * 
 */
final class VimeoWebViewClient extends WebViewClient {
  final VimeoWebView vimeoWebView;

  VimeoWebViewClient(VimeoWebView paramVimeoWebView) {
    this.vimeoWebView = paramVimeoWebView;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString) {
    this.vimeoWebView.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString,
      Bitmap paramBitmap) {
    this.vimeoWebView.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onReceivedSslError(WebView paramWebView,
      SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
    // 0 uses the default handling; otherwise warn, and the load is cancelled
    if (ApplicationController.defaultLayout == 0) {
      super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
    } else {
      // The spinner is hidden here because the load waits on the handler until the dialog's button
      // answers it.
      this.vimeoWebView.progressBar.setVisibility(View.GONE);
      AlertDialog localAlertDialog = new AlertDialog.Builder(
          this.vimeoWebView).create();
      localAlertDialog.setTitle("Security warning");
      localAlertDialog
          .setMessage("The identity of this website can't be verified and we can't confirm a secure connection.");
      // The handler is passed along so that the Cancel choice answers this particular error.
      localAlertDialog.setButton("Cancel", new SslCancelListener(this,
          paramSslErrorHandler));
      localAlertDialog.show();
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView,
      String paramString) {
    return false;
  }
}
