/*
 * Receives the loaded grade list and its result code, asks the session to interpret the code, and
 * updates D2LProfile to match. State 1 stores the list and shows the grades. State 2 logs out.
 * State 4 only hides the progress bar. The class also hands the loader the current list and the
 * GradeValue creator, as ParcelableListHolder requires.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.GradeValue;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.util.ArrayList;

final class GradeListListener
    implements ParcelableListHolder
{
    final D2LProfile profile;
    /**
     * The flag starts true, so a first call with an empty list, with state 4 or with an unlisted
     * state shows the empty message. Other states keep whatever value the previous call left.
     */
    private boolean showEmpty;

    GradeListListener(D2LProfile d2lprofile)
    {
        profile = d2lprofile;
        showEmpty = true;
    }

    @Override
    public final void putItems(ArrayList<?> arraylist, int i)
    {
        int state = profile.session.interpretResult(i);

        if (state == 1)
        {
            profile.gradeValues = (ArrayList<GradeValue>) arraylist;
            // A null or empty list counts as no grades and leads to the empty message below.
            if (profile.gradeValues == null || profile.gradeValues.isEmpty())
            {
                showEmpty = true;
            } else
            {
                showEmpty = false;
                profile.gradesHeader.setVisibility(View.VISIBLE);
                profile.showGrades(profile.gradeValues);
            }
        } else
        if (state == 2)
        {
            showEmpty = false;
            profile.logout();
        } else
        if (state == 4)
        {
            profile.progressBar.setVisibility(View.GONE);
        }
        if (showEmpty)
        {
            // The flag is reset once the message is shown, so it is written again only after a
            // later call sets it true.
            showEmpty = false;
            profile.progressBar.setVisibility(View.GONE);
            String s = profile.getResources().getString(StringIds.gradesUnavailable);
            // When an enrollment id is present, this fixed text replaces the gradesUnavailable
            // string resource.
            if (profile.enrollmentId != null)
                s = "No Grades Associated With this User";
            TextView textview = (TextView)profile.gradesRoot.findViewById(ViewIds.gradesEmptyText);
            textview.setText(s);
        }
    }

    @Override
    public final ArrayList<? extends Parcelable> getItems()
    {
        return profile.gradeValues;
    }

    @Override
    public final Parcelable.Creator getCreator()
    {
        return GradeValue.CREATOR;
    }
}
