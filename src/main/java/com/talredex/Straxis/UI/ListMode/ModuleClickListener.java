/*
 * Handles clicks on ListMode's weather icon, which starts a module screen built by ActivityPicker,
 * and on its relaunch button, which relaunches the app. Views with any other id are ignored.
 */
package com.talredex.Straxis.UI.ListMode;

import android.view.View;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.ViewIds;

final class ModuleClickListener implements View.OnClickListener {
	final ListMode owner;
	
	ModuleClickListener(ListMode owner) {
	    this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
        if (v.getId() == ViewIds.weatherIcon) {
            owner.startActivity(ActivityPicker.createModuleIntent(owner,
                    14, 9999, null, null, null));
        } else if (v.getId() == ViewIds.relaunchButton) {
            owner.relaunchApp();
        }
	}

}
