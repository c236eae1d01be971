/*
 * Closes the clicked dialog and does nothing else; createDialog uses it as Cancel for the
 * missing-audio-player prompt.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
   final AbstractFramedSubModule activity;

   DismissListener(AbstractFramedSubModule abstractSubModule)
   {
      this.activity = abstractSubModule;
   }

   @Override
   public final void onClick(DialogInterface dialog, int dialogId)
   {
      dialog.dismiss();
   }
}
