/*
 * Switches the profile screen between its Profile and Grades tabs, based on the text of the tapped
 * TextView. The chosen tab's view replaces the content of contentLayout and becomes visible while
 * the other is hidden. The two tab backgrounds are then redrawn.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;
import android.widget.TextView;

final class ProfileTabClickListener
    implements android.view.View.OnClickListener
{
    final D2LProfile profile;

    ProfileTabClickListener(D2LProfile d2lprofile)
    {
        profile = d2lprofile;
    }

    @Override
    public final void onClick(View view)
    {
        TextView textview = (TextView)view;
        // Each drawable is built from the colors set just before it is requested. The selected tab
        // ends up with rowColors and the other tab with sectionColors.
        BaseDesire2Learn.setActiveColors(D2LProfile.rowColors);
        if (textview.getText().equals("Profile"))
        {
            profile.firstTab.setBackgroundDrawable(BaseDesire2Learn.getLeftRowDrawable());
            BaseDesire2Learn.setActiveColors(profile.sectionColors);
            profile.secondTab.setBackgroundDrawable(BaseDesire2Learn.getRightRowDrawable());
            profile.profileView.setVisibility(View.VISIBLE);
            profile.gradesRoot.setVisibility(View.INVISIBLE);
            // The content layout is cleared before adding the view, so it never holds both tab
            // views at once.
            profile.contentLayout.removeAllViews();
            profile.contentLayout.addView(profile.profileView);
        } else
        if (textview.getText().toString().equals("Grades"))
        {
            profile.gradesRoot.setVisibility(View.VISIBLE);
            profile.profileView.setVisibility(View.INVISIBLE);
            profile.contentLayout.removeAllViews();
            profile.contentLayout.addView(profile.gradesRoot);
            profile.secondTab.setBackgroundDrawable(BaseDesire2Learn.getRightRowDrawable());
            BaseDesire2Learn.setActiveColors(profile.sectionColors);
            profile.firstTab.setBackgroundDrawable(BaseDesire2Learn.getLeftRowDrawable());
        }
    }
}
