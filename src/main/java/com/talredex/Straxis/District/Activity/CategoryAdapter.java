/*
 * Shows each category of the owning activity's list as one row: a check circle, a check mark when
 * the category's active flag is 1, and the category name in black on a single line. getCount reads
 * the activity's categories field, but getItem reads the list handed to the superclass. The
 * activity passes that same list when it builds the adapter, and the two must stay that way for
 * rows and counts to agree. Each row is tagged with its category so that CategoryItemClickListener
 * can read the category back and toggle it.
 */
package com.talredex.Straxis.District.Activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.District.Model.DistrictCategory;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class CategoryAdapter extends ArrayAdapter<DistrictCategory> {
    final DistrictCategoryActivity activity;
    /**
     * Layout inflated for new rows. The same id is also passed to ArrayAdapter as its text view
     * resource.
     */
    private int                    layoutResId;

    /**
     * Creates a new CategoryAdapter object.
     * @param districtCategoryActivity
     *            : owning activity
     * @param context
     *            : context
     * @param textViewResourceId
     *            : int
     * @param objects
     *            : List<DistrictCategory>
     */
    public CategoryAdapter(final DistrictCategoryActivity districtCategoryActivity, final Context context,
                    final int textViewResourceId, final List<DistrictCategory> objects) {
        super(context, textViewResourceId, objects);

        activity = districtCategoryActivity;
        layoutResId = textViewResourceId;
    }

    @Override
    public final int getCount() {
        // Counts the activity's list rather than the adapter's own list, so a row exists for every
        // entry in activity.categories.
        return activity.categories.size();
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View categoryView = convertView;

        // Recycled rows are reused as they are, and only a null convertView is inflated. Passing a
        // null parent means the parent's layout params are not applied to the new row.
        if (categoryView == null) {
            final LayoutInflater inflater = (LayoutInflater) activity.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            categoryView = inflater.inflate(layoutResId, null);
        }

        ImageView logoImage = categoryView
                        .findViewById(ViewIds.checkImage);

        // Background image, scaled on high-density devices.
        Drawable image = activity.context.getResources().getDrawable(
                        DrawableIds.checkCircle);
        if (ApplicationController.isHighDensityDevice) {
            logoImage.setBackgroundDrawable(AppUtils.scaleDrawable(activity.context, image));
        } else {
            logoImage.setBackgroundDrawable(image);
        }

        logoImage.setPadding(activity.padding, activity.padding, activity.padding, activity.padding);
        // Clearing the image first matters for recycled rows, which may still show a check mark
        // from the category they displayed before. Without this, an inactive category could appear
        // checked.
        logoImage.setImageDrawable(null);

        // Only the value 1 counts as checked. Any other value, such as 0 or 2, leaves the image
        // cleared.
        if (activity.categories.get(position).getActive() == 1) {
            final Drawable d = activity.context.getResources().getDrawable(
                            DrawableIds.checkMark);

            if (ApplicationController.isHighDensityDevice) {
                logoImage.setImageDrawable(AppUtils.scaleDrawable(activity.context, d));
            } else {
                logoImage.setImageDrawable(d);
            }
        }

        TextView title = categoryView.findViewById(ViewIds.itemTitle);
        title.setText(getItem(position).getCategoryName());
        title.setTextColor(Color.BLACK);
        title.setSingleLine(true);
        title.setPadding(AppUtils.dpToPx(activity.context, 8.0F), 0, 0, 0);

        ImageView imageView = categoryView.findViewById(ViewIds.arrowImage);

        imageView.setVisibility(View.GONE);

        // CategoryItemClickListener casts this tag back to DistrictCategory, so it must be set on
        // every row, including recycled ones.
        categoryView.setTag(getItem(position));

        categoryView.setBackgroundDrawable(null);

        return categoryView;
    }
}
