/*
 * Renders each saint as a list row with the saint's name and a calendar-style date: the weekday,
 * the day of the month and the upper-cased short month, all parsed from the saint's date string.
 * Row views are recycled and themed, and the last row gets scaled bottom padding unless the screen
 * uses the no-bottom-padding layout.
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
import com.talredex.Straxis.FaithService.Model.Saint;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

final class SaintAdapter extends ArrayAdapter<Saint> {

	final FaithSaint saint;
	int layoutResource;
	SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");
	SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
	SimpleDateFormat dayFormat = new SimpleDateFormat("d");
	/**
	 * All three display formats depend on getDate matching this pattern; the formatters use the
	 * default locale, so weekday and month names follow the device language.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public SaintAdapter(FaithSaint faithsaint, Context context, int i, List list)
	{
		super(context, i, list);
		saint = faithsaint;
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
		if(saint.layoutMode != LayoutIds.list_layout_no_bottom_padding)
		{
			if(i == getCount() - 1)
			{
				view1.setPadding(0, 0, 0, (int)(40F * ApplicationController.uiScale));
			} else
			{
				view1.setPadding(0, 0, 0, 0);
			}
		}
		TextView textview = (TextView)view1.findViewById(ViewIds.saint_name);
		TextView textview1 = (TextView)view1.findViewById(ViewIds.saint_weekday);
		TextView textview2 = (TextView)view1.findViewById(ViewIds.saint_month);
		TextView textview3 = (TextView)view1.findViewById(ViewIds.saint_day);
		// Each date field is parsed and caught separately, so a date that fails to parse blanks
		// the date labels without stopping the row from showing the name.
		try {
			textview1.setText(weekdayFormat.format(dateFormat.parse(getItem(i).getDate())));
		} catch (ParseException e) {
			e.printStackTrace();
			textview1.setText("");
		}

	    try {
			textview3.setText(dayFormat.format(dateFormat.parse(getItem(i).getDate())));
		} catch (ParseException e) {
			e.printStackTrace();
			textview3.setText("");
		}

	    try {
			// The month is upper-cased after formatting, using the default locale's case rules.
			textview2.setText(monthFormat.format(dateFormat.parse(getItem(i).getDate())).toUpperCase());
		} catch (ParseException e) {
			e.printStackTrace();
			textview2.setText("");
		}
		 
		 textview.setText(getItem(i).getName());

		return BaseActivity.applyThemeToView(saint.frameActivity, view1);
	}

}
