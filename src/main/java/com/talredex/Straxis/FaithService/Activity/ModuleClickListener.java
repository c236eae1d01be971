/*
 * Routes a tap on a FaithService landing tile to its destination. The view's tag gives the list
 * position, which selects a sub-module. Modules with a registered activity are launched directly
 * with extras, PDF links open in the PDF viewer, and anything else gets an intent built by the
 * landing screen.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class ModuleClickListener implements View.OnClickListener {
    final FaithServiceLanding landing;

    ModuleClickListener(FaithServiceLanding faithservicelanding)
    {
        landing = faithservicelanding;
    }

    @Override
    public final void onClick(View view)
    {
        int i = ((Integer)view.getTag()).intValue();
        SubModuleData.SubModule submodule = landing.itemModules.get(landing.listItems.get(i));
        Intent intent;
        // For a registered label, the extras carry getUrl as Title and getThumbUrl as Url.
        if(landing.activityByModule.containsKey(submodule.getLabel()))
        {
            intent = new Intent(landing, (Class)landing.activityByModule.get(submodule.getLabel()));
            intent.putExtra("Title", submodule.getUrl());
            intent.putExtra("Url", submodule.getThumbUrl());
            if(submodule.getLabel().equalsIgnoreCase("faith_service_the_bible"))
            {
                intent.putExtra("quotes", landing.quotes);
            }
            if(submodule.getLabel().equalsIgnoreCase("admissions_contact_form"))
            {
                intent.putExtra("ModuleID", String.valueOf(35));
            }
        } else
        if(FaithServiceLanding.isPdf(submodule.getThumbUrl(), false))
        {
            // The PDF path returns early, so it neither starts an activity nor records the
            // tracking event.
            AppUtils.openPdf(landing.frameActivity, submodule.getThumbUrl());
            return;
        } else
        {
            intent = landing.buildIntent(submodule);
        }
        // A null intent from buildIntent starts nothing, yet the event below is still tracked.
        if(intent != null)
        {
            landing.startActivityForResult(intent, 0);
        }
        landing.trackEvent("FaithService", "Selected Module", submodule.getUrl());
    }
}
