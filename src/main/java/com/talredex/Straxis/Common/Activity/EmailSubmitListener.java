/*
 * Handles the submit button of the password-request dialog owned by a login activity. It reads
 * that activity's dialog, input field and dialog view, so the dialog must exist before any click
 * reaches this handler. The keyboard is hidden first, then the trimmed input is checked.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;

import java.util.regex.Matcher;

/**
 * 
 * Email submit listener: requests the password for a valid address, else shows an alert
 * 
 */
final class EmailSubmitListener implements View.OnClickListener {
 final BaseLoginActivity activity;

 EmailSubmitListener(BaseLoginActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(View view){
  //hide soft keyboard
  InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
  imm.hideSoftInputFromWindow(activity. passwordDialogInput.getWindowToken(), 0);
  String email = activity. passwordDialogInput.getText().toString().trim();
  Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(email);
  // Only a full match of the platform's address pattern requests the password and closes the
  // dialog; otherwise the dialog stays open and its inline alert text is made visible.
  if(emailMatcher.matches()){
   activity.requestPassword(email);
   activity. passwordDialog.dismiss();
  } else {
   TextView emailAlertTextView = (TextView)activity. passwordDialogView.findViewById(ViewIds.emailAlert);
   emailAlertTextView.setVisibility(View.VISIBLE);
  }
 }

}
