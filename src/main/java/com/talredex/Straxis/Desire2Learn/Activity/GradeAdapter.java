/*
 * Shows grade rows with the grade name, the displayed grade and, for grades written as "points /
 * total", a derived label. getView inflates new rows from the constructor's layout through the
 * grades screen's inflater and sets their background colour only at inflation. For grade object
 * type 2 the label is Pass or Fail; otherwise it is a whole-number percentage.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.Desire2Learn.Model.GradeValue;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class GradeAdapter extends ArrayAdapter<GradeValue>
{
	final D2LGrades grades;
	private int layoutRes;
	
	public GradeAdapter(final D2LGrades paramD2LGrades, final Context context, final int nameLayout, final List objects)
	{
		super(context, nameLayout, objects);
		grades = paramD2LGrades;
		layoutRes = nameLayout;
	}

	public final View getView(final int index, final View convertView, final ViewGroup parent)
	{
		String percentStr = null;
        View returnView = convertView;
        
        if (convertView == null)
        {
            returnView = grades.inflater.inflate(layoutRes, null);
            returnView.setBackgroundColor(grades.getResources().getColor(ColorIds.gradeRowBackground));
        }

        GradeValue gradeValue = getItem(index);
        TextView gradeName = (TextView)returnView.findViewById(ViewIds.gradeName);
        TextView gradeValueText = (TextView)returnView.findViewById(ViewIds.gradeValue);
        TextView percentText = (TextView)returnView.findViewById(ViewIds.gradePercent);

        // Grades shown as "points / total" get a pass/fail or percentage label
        if(gradeValue.getDisplayedGrade().contains("/"))
        {
            int index1 = gradeValue.getDisplayedGrade().indexOf("/");
            // Both sides of the slash must parse as numbers or parseFloat throws; "7 / 8" gives 7
            // and 8.
            float gradeVal = Float.parseFloat(gradeValue.getDisplayedGrade().substring(0, index1).trim());
            float totalVal = Float.parseFloat(gradeValue.getDisplayedGrade().substring(index1 + 1).trim());

            if(gradeValue.getGradeObjectType() == 2)
            {
                // Type 2 counts as Pass only when the points exactly equal the total.
                if(gradeVal == totalVal)
                    percentStr = "Pass";
                else
                    percentStr = "Fail";
            }
            else if(totalVal != 0)
                percentStr = (int)((gradeVal * 100) / totalVal) + "%";
        }

        gradeName.setText(gradeValue.getGradeObjectName());
        gradeValueText.setText(gradeValue.getDisplayedGrade());
        // The empty string clears a label left over from a recycled row.
        percentText.setText(percentStr != null ? percentStr : "");

        return returnView;
	}
}
