/*
 * Lists a course's module titles and builds a background drawable for each row from fixed colors.
 * Each row is tagged with its title so CourseModuleClickListener can pick the screen to open.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ViewIds;

import java.util.List;

final class ModuleListAdapter extends ArrayAdapter<String> {
	final D2LCourseLanding course;

	public ModuleListAdapter(D2LCourseLanding course, Context context,
			int textViewResourceId, List<String> moduleTitle) {
		super(context, textViewResourceId, moduleTitle);
		this.course = course;
		layoutResId = textViewResourceId;
		this.titles = moduleTitle;
	}

	/**
	 * These colors go to createRowDrawable for every row, together with unselectedColor, instead
	 * of coming from the get*RowDrawable helpers.
	 */
	private int[] rowColors = new int[] { -1, -657931, -3355444 };
	private int unselectedColor = -8355712;

	private int layoutResId;
	private List<String> titles;

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Drawable drawable = null;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) course
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutResId, null);
		}
		{
			// The shape comes from the position: a lone row, the top, the bottom or the middle. It
			// is set for every row, inflated or recycled.
			if (this.getCount() == 1) {

				// With four titles the rows get TOPROW, MIDDLEROW, MIDDLEROW and BOTTOMROW. A
				// single title gets SINGLEROW, which is checked first because its position 0 would
				// otherwise match TOPROW.
				drawable = BaseDesire2Learn.createRowDrawable(
						RowPosition.SINGLEROW, unselectedColor, rowColors);

			} else if (position == 0) {

				drawable = BaseDesire2Learn.createRowDrawable(
						RowPosition.TOPROW, unselectedColor, rowColors);

			} else if (position == this.getCount() - 1) {

				drawable = BaseDesire2Learn.createRowDrawable(
						RowPosition.BOTTOMROW, unselectedColor, rowColors);

			} else {
				drawable = BaseDesire2Learn.createRowDrawable(
						RowPosition.MIDDLEROW, unselectedColor, rowColors);
			}

		}
		View r = v.findViewById(ViewIds.rowBackground);
		r.setBackgroundDrawable(drawable);

		TextView txt = (TextView) v.findViewById(ViewIds.rowTitle);
		txt.setText(titles.get(position));
		// CourseModuleClickListener matches this plain title tag without regard to case.
		v.setTag(titles.get(position));
		return v;
	}
}
