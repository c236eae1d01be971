/*
 * Opens a social media sub-module whose SubModule object is stored directly as the view's tag,
 * using the landing screen's intent builder, and logs the module's getUrl value as an analytics
 * event.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;

final class SubModuleClickListener implements View.OnClickListener {
	
	final AthleticsLanding landing;

	SubModuleClickListener(AthleticsLanding landing1) {
		landing = landing1;
	}

	public final void onClick(View view) {
		Intent intent = landing.buildIntent((SubModuleData.SubModule) view
				.getTag());
		landing.startActivityForResult(intent, 0);
		landing.trackEvent("Athletics", "Selected Social Media",
				((SubModuleData.SubModule) view.getTag()).getUrl());
	}
	
}
