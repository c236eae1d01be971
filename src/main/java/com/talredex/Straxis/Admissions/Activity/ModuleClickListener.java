/*
 * Handles taps on admissions rows by turning the clicked view's index tag into its sub module
 * through the landing screen's items and moduleMap. It then opens the sub module in one of three
 * ways: a fixed activity for labels in activityClasses, an intent from buildIntent for other
 * non-PDF links, or the PDF viewer. Every tap is tracked afterwards.
 */
package com.talredex.Straxis.Admissions.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class ModuleClickListener implements View.OnClickListener {
	
	final AdmissionsLanding landing;
	
	ModuleClickListener(final AdmissionsLanding landing) {
		super();
		this.landing = landing;
	}

	public final void onClick(final View item) {
        // The tag is the index set in populateItems, so the lookup uses the list and map from the
        // latest data load.
        final SubModuleData.SubModule module = this.landing.moduleMap.get(this.landing.items.get((Integer)item.getTag()));
            if (landing.activityClasses.containsKey(module.getLabel())){
                final Intent manualIntent = new Intent(this.landing,landing.activityClasses.get(module.getLabel()));
                manualIntent.putExtra("Title",module.getUrl());
                // On this path ModuleID is sent as a String for the contact forms and as an int
                // for FindCounselor, which reads an int like the buildIntent path sends.
                if (module.getLabel().equalsIgnoreCase("admissions_find")) {
                    manualIntent.putExtra("ModuleID", landing.moduleId2);
                } else {
                    manualIntent.putExtra("ModuleID",""+landing.moduleId2);
                }
                // SubModuleID is taken from the sub module's weight on both intent paths.
                manualIntent.putExtra("SubModuleID", module.getWeight());
                this.landing.startActivityForResult(manualIntent, 0);
            }else if (!AdmissionsLanding.isPdfLink(module.getThumbUrl())){
                final Intent intent = this.landing.buildIntent(module);
                // When buildIntent returns null nothing opens, but the tap is still tracked below.
                if (intent != null) {
                    intent.putExtra("ModuleID", landing.moduleId2);
                    intent.putExtra("SubModuleID", module.getWeight());
                    // useBrowser is taken from the sub module's isVisible value.
                    intent.putExtra("useBrowser", module.isVisible());
                    this.landing.startActivityForResult(intent, 0);
                }
            } else {
                AppUtils.openPdf(this.landing.frameActivity,module.getThumbUrl());
            }
        this.landing.trackEvent("Admissions", "Selected " + module.getUrl(), module.getUrl());
	}
}
