/*
 * Adapter that shows each GradeValue as a row holding its name, the displayed grade and a derived
 * text. When the displayed grade has the form "points / max", the derived text is Pass or Fail for
 * grade object type 2 and a whole-number percentage for any other type. Otherwise the derived text
 * is empty.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.GradeValue;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class GradeArrayAdapter extends ArrayAdapter<GradeValue>
{
    final D2LProfile profile;
    private int layoutId;

    public GradeArrayAdapter(D2LProfile instance, Context context, int i, List list)
    {
        super(context, i, list);
        profile = instance;
        layoutId = i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View row = view;
        if (row == null)
        {
            // Only new rows get a background. Active colors are set to D2LProfile.rowColors just
            // before the middle-row drawable is requested, and recycled rows keep the background
            // they got when inflated.
            row = profile.inflater.inflate(layoutId, null);
            BaseDesire2Learn.setActiveColors(D2LProfile.rowColors);
            row.setBackgroundDrawable(BaseDesire2Learn.getMiddleRowDrawable());
        }
        GradeValue gradevalue = getItem(i);
        TextView textview = (TextView)row.findViewById(ViewIds.gradeName);
        TextView textview1 = (TextView)row.findViewById(ViewIds.gradeValue);
        TextView textview2 = (TextView)row.findViewById(ViewIds.gradePercent);
        String str = null;
        // Grades shown as "points / max" get a percentage, or Pass/Fail for pass-fail items
        if (gradevalue.getDisplayedGrade().contains("/"))
        {
            int j = gradevalue.getDisplayedGrade().indexOf("/");
            String points = gradevalue.getDisplayedGrade().substring(0, j).trim();
            // Both sides must parse as floats: a grade like "A / 10" throws NumberFormatException
            // here.
            float f = Float.parseFloat(points);
            String maxPoints = gradevalue.getDisplayedGrade().substring(j + 1).trim();
            float f1 = Float.parseFloat(maxPoints);
            if (gradevalue.getGradeObjectType() == 2)
            {
                // Pass needs exact equality: "10 / 10" gives Pass, while "9.5 / 10" gives Fail.
                if (f == f1)
                    str = "Pass";
                else
                    str = "Fail";
            } else
            if (f1 != 0.0F)
            {
                float f2 = f * 100F;
                // The cast truncates the result. Example: "7 / 8" gives 700 / 8 = 87.5, which
                // becomes 87 and shows as "87%".
                int k = (int)(f2 / f1);
                str = (new StringBuilder()).append(k).append("%").toString();
            }
        }
        textview.setText(gradevalue.getGradeObjectName());
        textview1.setText(gradevalue.getDisplayedGrade());
        String s1;
        // A null result becomes an empty string, so a recycled row does not keep the previous
        // row's percentage.
        if (str == null)
            s1 = "";
        else
            s1 = str;
        textview2.setText(s1);
        return row;
    }
}
