/*
 * Handles a tap on a DebateLanding row by mapping the view's Integer tag through items and
 * itemModules to its sub module. A label with a fixed activity class starts that class with the
 * title. Otherwise, a PDF thumb URL opens as a PDF, and anything else uses the owner's built
 * intent. Each tap is tracked under Debate.
 */
package com.talredex.Straxis.Debate.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

/**
 * Listener for module row selection, which launches the activity associated
 * with each sub module.
 */
final class LandingClickListener implements View.OnClickListener {
	final DebateLanding owner;

	LandingClickListener(DebateLanding debatelanding) {
		owner = debatelanding;
	}

	@Override
	public final void onClick(View view) {
		SubModuleData.SubModule subModule = owner.itemModules
				.get(owner.items.get(((Integer) view.getTag()).intValue()));

		if (owner.activityClasses.containsKey(subModule.getLabel())) {
			Intent intent = new Intent(owner,
					owner.activityClasses.get(subModule.getLabel()));
			intent.putExtra("Title", subModule.getUrl());
			owner.startActivityForResult(intent, 0);
		} else {
			if (DebateLanding.isPdfUrl(subModule.getThumbUrl())) {
				AppUtils.openPdf(owner.frameActivity,
						subModule.getThumbUrl());
			} else {
				Intent intent = owner.buildIntent(subModule);
				owner.startActivityForResult(intent, 0);
			}
		}

		owner.trackEvent("Debate", "Selected Module", subModule.getUrl());
	}

}
