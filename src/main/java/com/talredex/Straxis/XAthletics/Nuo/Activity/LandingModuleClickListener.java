/*
 * Handles taps on athletics landing rows by resolving the row's sub-module and opening it in one
 * of three ways: an activity class mapped from the module label, an intent built by the landing
 * screen, or a PDF viewer when the thumb URL is a PDF. Every branch ends with an analytics event
 * named after the module's getUrl value.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class LandingModuleClickListener implements View.OnClickListener {
	
	final AthleticsLanding landing;

	LandingModuleClickListener(AthleticsLanding landing1) {
		landing = landing1;
	}

	public final void onClick(View view) {
		// The view's tag must be an Integer index into rowItems; the row item found there is then
		// looked up in rowItemToModule.
		SubModuleData.SubModule submodule = landing.rowItemToModule
				.get(landing.rowItems.get((Integer) view
						.getTag()));
		if (landing.activityClasses.containsKey(submodule
				.getLabel())) {
			Intent intent = new Intent(landing,
					landing.activityClasses.get(submodule
							.getLabel()));
			intent.putExtra("athleticslanding", true);
			// The trimmed getUrl value is sent as both GameName and Title.
			intent.putExtra("GameName", submodule.getUrl()
					.trim());
			intent.putExtra("Title", submodule.getUrl().trim());
			// Only one label-specific extra is added: the combined schedule gets an empty SportID,
			// directions get a feed URL built from the directions feed id, and every other mapped
			// label gets the top navigation modules.
			if (submodule.getLabel().equalsIgnoreCase(
					"athletics_combinedsched"))
				intent.putExtra("SportID", "");
			else
			if (submodule.getLabel().equalsIgnoreCase(
					"athletics_directions"))
				intent.putExtra(
						"feedUrl",
						AppUtils.buildFeedUrl(
								landing.frameActivity,
								StringIds.directionsFeed));
			else
				intent.putParcelableArrayListExtra(
						"topNavModules",
						landing.topNavModules);
			// The campus id is forwarded only when a campus is chosen; null and the literal none
			// are treated alike.
			if (landing.campusSelection != null
					&& !landing.campusSelection.equals("none"))
				intent.putExtra("athleticsCampusID",
						landing.campusSelection);
			landing.startActivityForResult(intent, 0);
		} else
		if (!AthleticsLanding.isPdf(submodule.getThumbUrl(), false)) {
			Intent intent1 = landing.buildIntent(submodule);
			intent1.putExtra("SubModuleID", submodule.getWeight());
			intent1.putExtra("ModuleID", landing.moduleId6);
			if (landing.campusSelection != null
					&& !landing.campusSelection.equals("none"))
				intent1.putExtra("athleticsCampusID",
						landing.campusSelection);
			landing.startActivityForResult(intent1, 0);
		} else
			AppUtils.openPdf(landing.frameActivity,
					submodule.getThumbUrl());
		landing.trackEvent(
				"Athletics",
				(new StringBuilder()).append("Selected ")
						.append(submodule.getUrl()).toString(),
				submodule.getUrl());
	}
	
}
