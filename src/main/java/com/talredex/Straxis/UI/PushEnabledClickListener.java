/*
 * Handles a push dialog's confirm button by turning push on, saving the checkbox as the forget
 * flag, and then either offering segment choice or starting registration.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class PushEnabledClickListener implements DialogInterface.OnClickListener {
    final UIActivity activity;
    final CheckBox checkBox;

    PushEnabledClickListener(final UIActivity activity, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        activity.savePrefBooleans("u360prefs",
                new String[]{ "isPushEnabled", "isPushSetToForget" },
                new boolean[]{ true, checkBox.isChecked() });

        activity.pushEnabled = true;
        activity.pushForgotten = checkBox.isChecked();

        // With config segments, they go to the settings manager, which is shown only if no user
        // type is stored yet; with no config or no segments, registration starts directly with the
        // current user type.
        if ((activity.configManager.getConfig() != null) && !activity.configManager.getConfig().getSegments().isEmpty()) {
            activity.settingsManager.setSegments(activity.configManager.getConfig().getSegments());
            if (activity.userType.equals("")) {
                activity.settingsManager.show();
            }
        } else {
            activity.startPushRegistration(activity.userType);
        }
    }
}
