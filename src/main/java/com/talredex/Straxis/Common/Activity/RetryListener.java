/*
 * Dialog button handler that asks its host page to try again through the host's overridable retry
 * method.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener {
 final TabDialogHost host;

 RetryListener(TabDialogHost parent){
  this.host = parent;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which) {
  host.retry();
 }

}
