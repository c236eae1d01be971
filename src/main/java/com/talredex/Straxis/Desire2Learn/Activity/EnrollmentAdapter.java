/*
 * Lists the user's enrollments by org unit name and tags each row with its org unit id.
 * CourseClickListener parses that id back to open the course, and findById lets it turn the id
 * into the enrollment again.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Desire2Learn.Model.Enrollment.Items;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class EnrollmentAdapter extends ArrayAdapter<Items> {
    private int layoutResId;
    private List<Items> enrollments;
    final Desire2LearnLanding landing;

    public EnrollmentAdapter(Desire2LearnLanding landing, Context context,
                             int textViewResourceId, List<Items> objects) {
        super(context, textViewResourceId, objects);
        this.landing = landing;
        layoutResId = textViewResourceId;
        this.enrollments = objects;
    }

    /**
     * A linear scan that returns the first enrollment with a matching org unit id, or null when
     * none matches or the list is empty.
     */
    public Items findById(int id) {
        Items result = null;
        for (Items course : enrollments) {
            if (course.getOrgUnit().getOrgUnitId() == id) {
                result = course;
                break;
            }
        }

        return result;

    }


    @Override
    public int getCount() {
        return enrollments.size();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {

            // The inflater comes from the landing activity, not from the adapter's context.
            LayoutInflater inflater = (LayoutInflater) landing
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(layoutResId, null);
        }
        TextView txt = (TextView) v.findViewById(ViewIds.rowTitle);
        txt.setText(enrollments.get(position).getOrgUnit().getName());
        // The id is boxed into an Integer tag; CourseClickListener reads it back through toString
        // and parseInt.
        v.setTag(enrollments.get(position).getOrgUnit().getOrgUnitId());
        return v;
    }
}
