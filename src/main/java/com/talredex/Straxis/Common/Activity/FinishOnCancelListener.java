/*
 * Dialog button handler that finishes the activity behind the host page; the host's context must
 * be an Activity, or the cast fails.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnClickListener {
 final TabDialogHost host;

 FinishOnCancelListener(TabDialogHost parent){
  this.host = parent;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
  ((Activity)host.getContext()).finish();
 }

}
