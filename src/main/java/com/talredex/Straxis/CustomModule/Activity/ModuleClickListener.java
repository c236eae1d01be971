/*
 * Handles a tap on a CustomModule row. The view's tag indexes the owner's items list, and
 * itemModules yields the sub module, whose label then chooses one of three launch paths before the
 * selection is tracked.
 */
package com.talredex.Straxis.CustomModule.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.WebView.Activity.URLWebView;

/**
 * Listener for module row selection, which launches the activity associated
 * with each sub module.
 */
final class ModuleClickListener implements View.OnClickListener {
	final CustomModule owner;

	ModuleClickListener(CustomModule custommodule) {
		owner = custommodule;
	}

	@Override
	public final void onClick(View view) {
		// The tag must be the Integer index set in populateItems.
		SubModuleData.SubModule subModule = owner.itemModules
				.get(owner.items.get(((Integer) view.getTag()).intValue()));
		// Labels with a fixed activity class start it for result with the title, the module id and
		// the weight as sub module id.
		if (owner.activityClasses.containsKey(subModule.getLabel())) {
			Intent intent = new Intent(owner,
					owner.activityClasses.get(subModule.getLabel()));
			intent.putExtra("Title", subModule.getUrl());
			intent.putExtra("ModuleID", owner.customModuleId);
			intent.putExtra("SubModuleID", subModule.getWeight());
			owner.startActivityForResult(intent, 0);
		} else if (CustomModule.getTypeCode(subModule.getLabel()) != -1) {
			int CURRENT_MODULE_ID = owner.customModuleId;
			// A non-empty category replaces the module id and must parse as an int, or parseInt
			// throws. For example, category 42 sends ModuleID 42 and the weight as the Param
			// string.
			boolean retrievedCategory = ((subModule.getCategory() != null && subModule
					.getCategory().length() > 0) ? true : false);

			// if custom module type & category exists use it
			if (retrievedCategory)
				CURRENT_MODULE_ID = Integer.parseInt(subModule.getCategory());
			// else the custom module's own id

			Intent intent = new Intent();
			intent.putExtra("Title", subModule.getUrl());
			intent.putExtra("ModuleID", CURRENT_MODULE_ID);
			intent.putExtra("SubModuleID", subModule.getWeight());
			if (subModule.getCategory() != null
					&& !subModule.getCategory().isEmpty()) {
				intent.putExtra("Param", String.valueOf(subModule.getWeight()));
			}
			if ((subModule.getThumbUrl() != null)
					&& (subModule.getThumbUrl().length() > 0)) {
				intent.putExtra("Url", subModule.getThumbUrl());
				intent.setClass(owner.frameActivity, URLWebView.class);
			} else {
				Class activityClass = ActivityPicker.resolveActivityClass(
						owner.frameActivity,
						CustomModule.getTypeCode(subModule.getLabel()), intent);
				intent.setClass(owner.frameActivity, activityClass);
			}
			owner.startActivity(intent);
		} else {
			// Other labels open the thumb URL as a PDF when it is one; otherwise they open the
			// owner's built intent, with useBrowser taken from isVisible.
			if (CustomModule.isPdfUrl(subModule.getThumbUrl())) {
				AppUtils.openPdf(owner.frameActivity,
						subModule.getThumbUrl());
			} else {
				Intent i = owner.buildIntent(subModule);
				i.putExtra("ModuleID", owner.customModuleId);
				i.putExtra("SubModuleID", subModule.getWeight());
				i.putExtra("useBrowser", subModule.isVisible());
				owner.startActivityForResult(i, 0);
			}
		}
		// Every path ends with a tracking event named after the row title.
		owner.trackEvent(owner.title, "Selected " + subModule.getUrl(),
				subModule.getUrl());
	}
}
