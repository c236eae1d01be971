/*
 * Cancel-button handler for the weak-signal dialog of AbstractFramedSubModule; it finishes the
 * activity it was built with, whichever dialog or button fired.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnClickListener
{
   final AbstractFramedSubModule activity;

   CancelFinishListener(AbstractFramedSubModule abstractSubModule)
   {
      this.activity = abstractSubModule;
   }

   @Override
   public final void onClick(DialogInterface dialog, int dialogId)
   {

      this.activity.finish();
   }
}
