package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements DialogInterface.OnClickListener {
  final WebViewFragmentClient outerClient;
  final SslErrorHandler handler;

  SslProceedListener(WebViewFragmentClient outerClient, SslErrorHandler handler) {
    this.outerClient = outerClient;
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    this.handler.proceed();
  }
}
