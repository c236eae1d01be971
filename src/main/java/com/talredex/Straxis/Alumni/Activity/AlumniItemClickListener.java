/*
 * Item click handler for AlumniLanding's GridView. The adapter position indexes gridItems, the
 * same list the adapter was built from, and moduleByItem gives the module for that row. PDF
 * thumbnails open through AppUtils.openPdf, other modules start buildIntent's intent with a
 * ModuleID extra, and the selection is tracked.
 */
package com.talredex.Straxis.Alumni.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class AlumniItemClickListener implements AdapterView.OnItemClickListener
{
  final AlumniLanding    landing;

  @Override
  public final void onItemClick(AdapterView<?> parent, View arg1, int position, long id)
  {
    SubModuleData.SubModule module = null;
    Intent intent = null;

    // Create a new Intent if this item is not a PDF
    module = landing.moduleByItem.get(landing.gridItems.get(position));

    if(!AlumniLanding.isPdf(module.getThumbUrl(), false))
    {
      intent = landing.buildIntent(module);

      if(intent != null)
      {
        // Contact modules take the module id as a string
        if(module.getLabel().equals("alumni_contact") || module.getLabel().equals("alumni_contactform") || module.getLabel().equals("alumni_contact_form"))
        {
          // Concatenating with "" turns moduleId into a String extra, so 20 becomes "20". The
          // other branch puts an int.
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

    // Tracked whether or not an intent was started.
    landing.trackEvent("Alumni", "Selected Module", module.getUrl());
  }

  AlumniItemClickListener(AlumniLanding landing)
  {
    this.landing = landing;
  }
}
