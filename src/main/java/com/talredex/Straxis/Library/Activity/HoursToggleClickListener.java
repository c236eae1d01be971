/*
 * Expands or collapses one section of the hours screen. The clicked view's tag must be a list of
 * at least three views: the content pane, the header pane and an ImageView for the arrow. Each
 * click flips the content between GONE and VISIBLE and sets the header background and arrow to
 * match the new state.
 */
package com.talredex.Straxis.Library.Activity;

import android.view.View;
import android.widget.ImageView;

import com.talredex.Straxis.DrawableIds;

import java.util.ArrayList;

final class HoursToggleClickListener implements View.OnClickListener {
    final LibraryHours hours;

    HoursToggleClickListener(LibraryHours libraryHours) {
        this.hours = libraryHours;
    }

    @Override
    public final void onClick(View arg0) {

        // tag holds the content pane, the header pane and the toggle icon
        ArrayList<View> viewSet = (ArrayList<View>) arg0.getTag();

        // The order in the tag matters: index 0 is toggled, index 1 gets the background and index
        // 2 is cast to ImageView.
        View contentPane = viewSet.get(0);
        View headPane = viewSet.get(1);
        View iconPane = viewSet.get(2);

        // Only GONE counts as collapsed, so a pane that is INVISIBLE is treated as open and the
        // click sets it to GONE.
        if (contentPane.getVisibility() == View.GONE) {
            contentPane.setVisibility(View.VISIBLE);
            headPane.setBackgroundResource(DrawableIds.expandedHeaderBackground);
            ((ImageView) iconPane).setImageResource(DrawableIds.collapseArrow);
        } else {
            contentPane.setVisibility(View.GONE);
            headPane.setBackgroundResource(DrawableIds.collapsedHeaderBackground);
            ((ImageView) iconPane).setImageResource(DrawableIds.expandArrow);
        }
    }
}
