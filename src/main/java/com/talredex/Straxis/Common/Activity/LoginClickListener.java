/*
 * Login button handler that branches on the activity's titleText. Unless it equals "true" in any
 * case, it opens the password request screen with the security object; otherwise it shows the
 * password dialog, built once and then reused.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * 
 * Opens the password request screen, or shows the password dialog
 * 
 */
final class LoginClickListener implements View.OnClickListener {
 final BaseLoginActivity activity;

 LoginClickListener(BaseLoginActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(View arg0) {
  if(!activity.titleText .equalsIgnoreCase("true"))
  {
   Intent showReqLayout = new Intent(activity, CommonReqPassActivity.class);
   showReqLayout.putExtra("Security", activity.security);
   activity.startActivity(showReqLayout);
  }
  else
  {
   if(activity. passwordDialog==null) {
    activity.passwordDialog = activity.createPasswordDialog(activity.security);
   }
   activity. passwordDialog.show();
   // Set after show(), when the AlertDialog's buttons exist; a listener placed on the button
   // itself replaces the default press handling that would close the dialog.
   activity. passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(activity.loginClickListener);
  }

 }

}
