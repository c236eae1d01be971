/*
 * Toggles a category's active flag when its row is tapped and redraws that row's check image in
 * place, without notifying the adapter. The flag is written both to the category tagged on the row
 * and to the activity's list entry at the clicked position. These are the same object while the
 * adapter's list is the activity's list, so the two writes agree. Later saves read the activity's
 * list, so that is where the new state must land.
 */
package com.talredex.Straxis.District.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DistrictCategoryActivity activity;

    CategoryItemClickListener(final DistrictCategoryActivity districtCategoryActivity) {
        activity = districtCategoryActivity;
    }

    /**
     * Toggles the active state of the clicked category.
     */
    @Override
    public final void onItemClick(AdapterView<?> arg0, View v, final int arg2, long arg3) {
        ImageView logoImage = v.findViewById(ViewIds.checkImage);

        // Background image, scaled on high-density devices
        Drawable image = activity.context.getResources().getDrawable(
                        DrawableIds.checkCircle);
        if (ApplicationController.isHighDensityDevice) {
            logoImage.setBackgroundDrawable(AppUtils.scaleDrawable(activity.context, image));
        } else {
            logoImage.setBackgroundDrawable(image);
        }
        logoImage.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);

        // The tag is set by CategoryAdapter.getView for every row it returns.
        final DistrictCategory c = (DistrictCategory) v.getTag();

        // Cleared first so that only a category that becomes active ends with the check mark drawn
        // over the circle.
        logoImage.setImageDrawable(null);
        // Any value other than 1 counts as inactive and is turned into 1. For example, a flag of 2
        // becomes 1, not 0.
        if (c.getActive() == 1) {
            c.setActive(0);
            activity.categories.get(arg2).setActive(0);
        } else {
            activity.categories.get(arg2).setActive(1);
            c.setActive(1);

            final Drawable d = activity.context.getResources().getDrawable(
                            DrawableIds.checkMark);

            if (ApplicationController.isHighDensityDevice) {
                logoImage.setImageDrawable(AppUtils.scaleDrawable(activity.context, d));
            } else {
                logoImage.setImageDrawable(d);
            }
        }
    }
}
