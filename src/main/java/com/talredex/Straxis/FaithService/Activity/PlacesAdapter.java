/*
 * Renders each schedule place as a list row showing its name, reusing recycled row views and
 * theming them through BaseActivity. Unless the schedule screen uses the no-bottom-padding layout,
 * the last row gets extra bottom padding and every other row is reset to none.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.FaithService.Model.Schedule;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

final class PlacesAdapter extends ArrayAdapter<Schedule.Places>{


	final FaithSchedule schedule;
	int layoutResource;
	public PlacesAdapter(FaithSchedule faithschedule, Context context, int i, List list)
	{
		super(context, i, list);
		schedule = faithschedule;
		layoutResource = i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		View view1 = view;
		if(view1 == null)
		{
			LayoutInflater layoutinflater = (LayoutInflater)getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view1 = layoutinflater.inflate(layoutResource, null);
		}
		// Both branches set padding so that a recycled view that last served as the final row
		// loses its extra space when it is reused elsewhere.
		if(schedule.layoutMode != LayoutIds.list_layout_no_bottom_padding)
		{
			if(i == getCount() - 1)
			{
				// Example: a uiScale of 2.0 gives 80 px of bottom padding.
				view1.setPadding(0, 0, 0, (int)(40F * ApplicationController.uiScale));
			} else
			{
				view1.setPadding(0, 0, 0, 0);
			}
		}
		
		TextView textview = (TextView)view1.findViewById(ViewIds.item_title);
		Schedule.Places prayer2 = getItem(i);
		textview.setText(prayer2.getName());
		return BaseActivity.applyThemeToView(schedule.frameActivity, view1);
	}
}
