package com.talredex.Straxis.SubModuleConfig.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the audio dialog in createDialog. It opens a market search for audio player
 * apps.
 */
final class MarketListener implements DialogInterface.OnClickListener
{
   final AbstractFramedSubModule activity;

   MarketListener(AbstractFramedSubModule abstractSubModule)
   {
      this.activity = abstractSubModule;
   }

   @Override
   public final void onClick(DialogInterface dialog, int dialogId)
   {

      Uri marketUri = Uri.parse("market://search?q=mp3+player&c=apps");
      Intent marketIntent = new Intent(
                                       Intent.ACTION_VIEW,
                                       marketUri);
      this.activity.startActivity(marketIntent);
   }
}
