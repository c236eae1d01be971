/*
 * When the security warning's Cancel button is pressed, it cancels the pending SSL error so the
 * page does not load, then finishes the activity hosting the web view fragment.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements DialogInterface.OnClickListener {
  final WebViewFragmentClient outerClient;
  final SslErrorHandler handler;

  SslCancelListener(WebViewFragmentClient outerClient, SslErrorHandler handler) {
    this.outerClient = outerClient;
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    this.handler.cancel();
    this.outerClient.fragment.getActivity().finish();
  }
}
