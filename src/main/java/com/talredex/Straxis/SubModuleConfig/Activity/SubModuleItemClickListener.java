/*
 * Handles a tap on a sub-module row by first saving the list's scroll state on the generic screen.
 * If the row's thumb URL is a PDF, it opens that URL. Otherwise it starts the intent built for the
 * module, and shows the module's dialog if building or starting that intent throws.
 */
package com.talredex.Straxis.SubModuleConfig.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.SubModuleConfig.Model.SubModuleData;
import com.talredex.Straxis.Utils.AppUtils;

final class SubModuleItemClickListener implements AdapterView.OnItemClickListener {
	final SubModuleGeneric generic;

	SubModuleItemClickListener(SubModuleGeneric moduleGeneric) {
		generic = moduleGeneric;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		generic.savedListState = generic.listView.onSaveInstanceState();
		// The position indexes the data list directly, so that list must be in the same order as
		// the adapter's rows.
		SubModuleData.SubModule subModule = generic.data.getSubModules().get(position);
		if (!SubModuleGeneric.isPdf(subModule.getThumbUrl(), false)) {
			try {
				Intent intent = generic.buildIntent(subModule);
				generic.startActivity(intent);
			} catch (Exception e) {
				Dialog dialog = generic.createDialog(subModule);
				if (dialog != null) {
					dialog.show();
				}
			}
		} else {
			AppUtils.openPdf(generic.self, subModule.getThumbUrl());
		}
	}
}
