/*
 * Click handler for the social bar icons in AlumniLanding. The icon's tag holds its module, set in
 * showData, and the module's intent is started with ModuleID and SubModuleID extras. The selection
 * is tracked even when no intent is built.
 */
package com.talredex.Straxis.Alumni.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;

final class AlumniSocialClickListener implements android.view.View.OnClickListener
{
  final AlumniLanding    landing;

  @Override
  public final void onClick(View view)
  {
    SubModuleData.SubModule module  = (SubModuleData.SubModule) view.getTag();
    final Intent   intent  = landing.buildIntent(module);

    if(intent != null)
    {
      // Contact forms take the default param as module id
      if(module.getLabel().equals("alumni_contact") || module.getLabel().equals("alumni_contactform"))
        intent.putExtra("ModuleID", landing.getDefaultParam());
      else
        intent.putExtra("ModuleID", landing.moduleId);

      // The ModuleID put above is the String "20" for the two contact labels and the int moduleId
      // otherwise. SubModuleID carries the module's weight.
      intent.putExtra("SubModuleID", module.getWeight());
      landing.startActivityForResult(intent, 0);
    }
    landing.trackEvent("Alumni", "Selected Social Media", module.getUrl());
  }

  AlumniSocialClickListener(AlumniLanding landing)
  {
    this.landing = landing;
  }
}
