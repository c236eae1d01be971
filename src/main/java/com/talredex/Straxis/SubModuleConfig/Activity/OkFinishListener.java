/*
 * Ok-button handler of the no-network dialog (id 0) in AbstractFramedSubModule; clicking it
 * finishes that activity.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class OkFinishListener implements DialogInterface.OnClickListener
{
   final AbstractFramedSubModule activity;

   OkFinishListener(AbstractFramedSubModule abstractSubModule)
   {
      this.activity = abstractSubModule;
   }

   @Override
   public final void onClick(DialogInterface dialog, int dialogId)
   {

      this.activity.finish();
   }
}
