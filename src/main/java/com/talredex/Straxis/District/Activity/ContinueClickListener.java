/*
 * Handles the Continue button. It saves the active categories, sets the showCategory preference to
 * false, applies the stored primary UI choice, and then replaces this screen with the screen that
 * choice selects.
 */
package com.talredex.Straxis.District.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.AppUtils;

final class ContinueClickListener implements View.OnClickListener {
    final DistrictCategoryActivity activity;

    ContinueClickListener(final DistrictCategoryActivity districtCategoryActivity) {
        activity = districtCategoryActivity;
    }

    @Override
    public final void onClick(View v) {
        CategoryStorage.saveCategories(activity.categories, activity.context);

        final SharedPreferences sharedPrefs = activity.context.getSharedPreferences("u360prefs", Context.MODE_PRIVATE);
        // Defaults to true when the preference has never been written.
        final boolean isPrimaryUI = sharedPrefs.getBoolean("isPrimaryUI", true);

        // commit writes synchronously before the next screen is chosen.
        sharedPrefs.edit().putBoolean("showCategory", false).commit();

        // Must run before loadPrimaryUi on the next step, which supplies the target of the intent.
        ApplicationController.setPrimaryUi(isPrimaryUI);

        // Open the main screen and close this one
        activity.startActivity(AppUtils.buildActivityIntent(activity, ApplicationController.loadPrimaryUi()));
        // Finishing removes this screen, so back from the next screen does not return here.
        activity.finish();
    }
}
