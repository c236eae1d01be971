/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button was pressed;
 * `which` is ignored.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

/**
 * 
 * Dismisses the dialog
 * 
 */

final class DismissDialogListener implements DialogInterface.OnClickListener {
 final BaseLoginActivity activity;

 DismissDialogListener(BaseLoginActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which){
  dialog.dismiss();
 }

}
