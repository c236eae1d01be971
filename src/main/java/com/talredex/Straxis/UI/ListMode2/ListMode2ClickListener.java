/*
 * Routes ListMode2's settings button to openSettingsScreen and its relaunch button to relaunchApp.
 * Views are matched only by getId, so any view carrying one of these ids triggers the same action,
 * and all other views are ignored.
 */
package com.talredex.Straxis.UI.ListMode2;

import android.view.View;
import com.talredex.Straxis.ViewIds;

final class ListMode2ClickListener implements View.OnClickListener {
	final ListMode2 owner;
	
	ListMode2ClickListener(ListMode2 owner) {
	    this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
        if (v.getId() == ViewIds.settingsButton) {
            owner.openSettingsScreen();
        } else if (v.getId() == ViewIds.relaunchButton) {
            owner.relaunchApp();
        }
	}

}
