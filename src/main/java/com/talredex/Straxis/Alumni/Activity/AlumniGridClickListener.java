/*
 * Click handler for rows built in AlumniLanding's list layout. A row's tag holds its index into
 * gridItems, and moduleByItem maps that row to its module. PDF thumbnails open through
 * AppUtils.openPdf; other modules start the intent from buildIntent. Every click is tracked.
 */
package com.talredex.Straxis.Alumni.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class AlumniGridClickListener implements View.OnClickListener
{
  final AlumniLanding    landing;

  @Override
  public final void onClick(View view)
  {
    // The tag is the index set in populateGrid; for example, the third row carries 2.
    int itemPosition = (Integer) view.getTag();

    // Create a new Intent if this item is not a PDF
    SubModuleData.SubModule module = landing.moduleByItem.get(landing.gridItems.get(itemPosition));

    if(!AlumniLanding.isPdf(module.getThumbUrl(), false))
    {
      Intent intent = null;
      intent = landing.buildIntent(module);

      // When no intent is built nothing is started, but the click is still tracked below.
      if(intent != null)
      {
        // Contact modules take the module id as a string
        if(module.getLabel().equals("alumni_contact") || module.getLabel().equals("alumni_contactform") || module.getLabel().equals("alumni_contact_form"))
        {
          // The empty-string concatenation produces the String form, so moduleId 20 becomes "20".
          // The else branch puts an int extra.
          intent.putExtra("ModuleID", "" + landing.moduleId);
        } else
        {
          intent.putExtra("ModuleID", landing.moduleId);
        }
        landing.startActivityForResult(intent, 0);
      }
    } else
    {
      // PDF
      AppUtils.openPdf(landing.frameActivity, module.getThumbUrl());
    }

    landing.trackEvent("Alumni", "Selected " + module.getUrl(), module.getUrl());
  }

  AlumniGridClickListener(AlumniLanding landing)
  {
    this.landing = landing;
  }
}
