/*
 * Receives the user's segment choices, turns them into a user type string saved in preferences,
 * and then registers push with the config's logo and that user type.
 */
package com.talredex.Straxis.UI;

import android.content.Context;
import android.content.SharedPreferences;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Settings.choice.SelectionListener;

import java.util.ArrayList;

final class UserTypeSelectionListener implements SelectionListener {
    final UIActivity activity;

    UserTypeSelectionListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(final ArrayList<String> selected) {
        // Without config segments the stored user type is left as it was, but registration below
        // still runs whenever a config exists.
        if ((activity.configManager.getConfig() != null) && !activity.configManager.getConfig().getSegments().isEmpty()) {
            final SharedPreferences.Editor userTypePrefs = activity.getSharedPreferences("u360prefs", Context.MODE_PRIVATE).edit();
            if (activity.getResources().getBoolean(BoolIds.multipleUserTypes)) {
                activity.userType = "";
                int i = 0;
                for (final String selection : selected) {
                    // Example: selections a and b become "a,b"; an empty selection yields an empty
                    // string.
                    activity.userType += (i != 0 ? "," : "") + selection;
                    i++;
                }
            } else {
                // Single-type mode keeps only the first choice; an empty list throws
                // IndexOutOfBoundsException here.
                activity.userType = selected.get(0);
            }

            userTypePrefs.putString("usertype", activity.userType);

            // commit writes synchronously, so the value is stored before registration starts.
            userTypePrefs.commit();
        }

        if (activity.configManager.getConfig() != null) {
            // The ready flag is cleared before registration is requested.
            ApplicationController.isReady = false;

            activity.registerPush(activity.configManager.getConfig().getLogo(), activity.userType);
        }
    }
}
