/*
 * Opens the in-app web view screen for the password link, titled from a string resource, and waits
 * for its result under request code 0.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.WebView.Activity.URLWebView;

final class OpenLinkListener implements View.OnClickListener{
 final BaseLoginActivity activity;

 OpenLinkListener(BaseLoginActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(View v){
  Intent openPhoneBrowser = new Intent(activity, URLWebView.class);
  // The security object's mode is used when it is not null; otherwise the activity's
  // requestPasswordText becomes the link.
  String url = activity.security.getMode()!=null?activity.security.getMode():activity.requestPasswordText;
  openPhoneBrowser.putExtra("Link", url);
  openPhoneBrowser.putExtra("Title", activity.getResources().getString(StringIds.passwordLinkTitle));
  activity.startActivityForResult(openPhoneBrowser, 0); 
 }

}
