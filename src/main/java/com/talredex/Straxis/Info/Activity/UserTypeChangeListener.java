/*
 * Receives the choice made in the user-type dialog, saves it to preferences and registers for push
 * again with the new user type.
 */
package com.talredex.Straxis.Info.Activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Settings.choice.SelectionListener;

import java.util.ArrayList;

final class UserTypeChangeListener implements SelectionListener {
	final Info owner ;
	UserTypeChangeListener(Info owner) {
		this.owner = owner ;
		
	}
	@Override
	public final void onSelected(ArrayList<String> selection) {
		// The selection is saved only when the config has at least one segment.
		if ((owner.config.getConfig() != null) && (!owner.config.getConfig().getSegments().isEmpty())) {
				SharedPreferences sharedPreferences = owner.getSharedPreferences(
						"u360prefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// With multiple types, entries are joined by commas: ["a","b"] becomes "a,b".
				// Otherwise only the first entry is kept.
				if ( owner.getResources().getBoolean(BoolIds.multiple_user_types) ) {
					owner.userType = "" ;
					int i = 0 ;
					for (String s : selection) {
						owner.userType += (i == 0 ? "" : ",")+s ;
						i ++;
					}
				} else owner.userType = selection.get(0);
				editor.putString("usertype", owner.userType);
				editor.commit();
			}
		if (owner.config.getConfig() != null) {
			// Clearing isReady lets registerPush enqueue the registration task again even if a
			// registration id already exists. This runs whenever a config exists, even if nothing
			// was saved.
			ApplicationController.isReady = false;
			owner.registerPush(owner.config.getConfig().getLogo(), owner.userType);
		}
	}
}
