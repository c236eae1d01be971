/*
 * Dialog button handler that does nothing, so only the dialog's default handling, such as closing
 * on a button press, takes place.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
 final BaseLoginActivity activity;

 NoOpDialogListener(BaseLoginActivity parent){
  this.activity = parent;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which){
  //Do Nothing
 }

}
