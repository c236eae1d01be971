/*
 * Builds the rows of category names for the owning CalendarCategories screen. It reuses recycled
 * rows and passes each finished row through the theme helper before handing it back.
 */
package com.talredex.Straxis.Calendar.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Calendar.Model.Category;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class CalendarCategoryAdapter extends ArrayAdapter<Category> {
    /**
     * This layout resource is inflated for each new row. It is the same id that the super
     * constructor receives.
     */
    private int layoutId;
    /**
     * getView reads layoutMode and frameActivity from this screen on every call.
     */
    final CalendarCategories owner;

    public CalendarCategoryAdapter(CalendarCategories calendarCategories, Context context, int i, List<Category> list) {
        super(context, i, list);
        owner = calendarCategories;
        layoutId = i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater)this.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutId, null);
        }
        // In any mode other than the grid item layout, only the last row gets bottom padding of 40
        // scaled units, e.g. 60 px at uiScale 1.5. Every other row is reset to zero, because a
        // recycled row may still carry the last row's padding.
        if(owner.layoutMode != LayoutIds.calendarCategoryGridItem) {
            if(position == getCount() - 1)
            {
                row.setPadding(0, 0, 0, (int)(40F * ApplicationController.uiScale));
            } else
            {
                row.setPadding(0, 0, 0, 0);
            }
        }
        TextView label = (TextView)row.findViewById(ViewIds.categoryName);
        Category cat = getItem(position);
        label.setText(cat.getName());

        // The view returned by applyThemeToView replaces the row, so the list receives the themed
        // view.
        row = BaseActivity.applyThemeToView(owner.frameActivity, row);
        return row;
    }
}
