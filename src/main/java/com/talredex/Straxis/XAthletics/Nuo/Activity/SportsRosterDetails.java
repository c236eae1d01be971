/*
 * Shows the details of one roster participant passed in by SportsRoster: image, name, number, and
 * one label-value row per point. All of it is built in onCreate from the intent's "participant"
 * Parcelable and "GameName" string. When accessibility is on, the name, number and rows are made
 * focusable.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XAthletics.Model.Roster;

public class SportsRosterDetails extends BaseFrameActivity {
    private String gameName;
    private TargetSize imageCallback = new RosterDetailsSizer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutIds.roster_details);
        this.gameName = getIntent().getStringExtra("GameName");
        setTitleText(this.gameName);

        // No null check is made, so this screen must be started with a "participant" extra, as
        // SportsRoster does.
        Roster.Participant p = (Roster.Participant) getIntent().getParcelableExtra("participant");

        ImageLoader imageLoader = new ImageLoader(this);

        ImageView profileImageView = (ImageView) findViewById(ViewIds.profile_image);
        // The image view is tagged with the same getRole value that is passed to the loader as the
        // image to show.
        profileImageView.setTag(p.getRole());

        imageLoader.display(p.getRole(), profileImageView, this.imageCallback);

        TextView nameText = (TextView) findViewById(ViewIds.participant_name);
        nameText.setText(p.getName());

        TextView numberText = (TextView) findViewById(ViewIds.participant_number);
        numberText.setText(p.getNumber());

        LinearLayout detailsLayoutInner = (LinearLayout) findViewById(ViewIds.details_layout);

        // Adds one inflated row per point, in list order. A participant with no points gets no
        // rows.
        for (int i = 0; i < p.getPoints().size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10 is raw pixels, not dp, so the gap looks smaller on denser screens.
            params.bottomMargin = 10;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so its layout comes from the params given to
            // addView below.
            View rowView = inflater.inflate(LayoutIds.roster_point_row, null);

            TextView labelView = (TextView) rowView.findViewById(ViewIds.point_label);
            labelView.setText(p.getPoints().get(i).getLabel());

            TextView valueView = (TextView) rowView.findViewById(ViewIds.point_value);
            valueView.setText(p.getPoints().get(i).getValue());

            detailsLayoutInner.addView(rowView, params);
        }
        // Focus changes are applied only when the app's accessibility check passes.
        if (ApplicationController.checkAccessibilityEnabled()) {
            AppUtils.setFocusableRecursive(this.frameActivity, nameText);
            AppUtils.setFocusableRecursive(this.frameActivity, numberText);

            AppUtils.setFocusableRecursive((Context) this.frameActivity, (View) detailsLayoutInner);

            linkFocusLeftUp(detailsLayoutInner, ViewIds.details_layout);
        }
    }
}
