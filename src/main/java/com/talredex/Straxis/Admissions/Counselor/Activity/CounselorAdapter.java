package com.talredex.Straxis.Admissions.Counselor.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.Admissions.Counselor.Model.Counselor;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

/**
 * Reads activity.counselors directly, so replacing that list requires a new adapter or a change
 * notification.
 */
final class CounselorAdapter extends BaseAdapter {

    final FindCounselor activity;

    private CounselorAdapter(FindCounselor targetActivity) {
        this.activity = targetActivity;
    }

    /**
     * The byte argument is ignored. It only makes this constructor reachable from the package.
     */
    CounselorAdapter(FindCounselor targetActivity, byte unused) {
        this(targetActivity);
    }

    /**
     * Counts the number of result cells.
     *
     * @return The number of result cells.
     */
    @Override
    public final int getCount() {
        return activity.counselors.size();
    }

    /**
     * Gets a counselor result for a given index.
     *
     * @param index Index of the counselor to return.
     * @return The found counselor.
     */
    @Override
    public final Object getItem(int index) {
        return activity.counselors.get(index);
    }

    /**
     * Gets the ID of a counselor result for a given index.
     *
     * @param index Index of the counselor to get the ID.
     * @return Always 0.
     */
    @Override
    public final long getItemId(int index) {
        // Every row returns id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Connects search results to their views.
     *
     * @param index Index of the search result to return a view.
     * @param row   The view to be populated.
     * @param parent   The parent view.
     * @return The populated view.
     */
    @Override
    public final View getView(int index, View row, ViewGroup parent) {
        // Get an actual view.
        View view = row;
        // Reuses a recycled row when one is given.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.counselorRow, null);
        }
        Counselor counselor = activity.counselors.get(index);
        // Bind the search result title.
        TextView viewName = (TextView) view.findViewById(ViewIds.nameText);
        viewName.setText(counselor.getName());
        TextView viewPhone = (TextView) view.findViewById(ViewIds.phoneText);
        viewPhone.setText(counselor.getPhone());
        TextView viewGroup = (TextView) view.findViewById(ViewIds.groupText);
        viewGroup.setText(counselor.getGroup());
        // Bind the search result icon.
        ImageView viewImage = (ImageView) view.findViewById(ViewIds.photoImage);
        String imageUrl = counselor.getImageUrl();
        // The tag is set before display so a recycled row always carries the current counselor's
        // image URL.
        viewImage.setTag(imageUrl);
        activity.imageLoader.display(imageUrl, viewImage, activity.imageCallback);
        // Apply theming to the row.
        return BaseActivity.applyThemeToView(activity.frameActivity, view);
    }
}
