/*
 * Adapter that shows a list of Feed objects as themed rows, each displaying the feed's name. The
 * owning PhotostreamCategories supplies a layoutMode, which decides whether the last row gets
 * extra bottom padding.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.Model.PhotoStream.Feed;

import java.util.List;

final class PhotostreamCategoriesAdapter extends ArrayAdapter<Feed> {
	
	private Activity activity;
	private int layoutId;
	final PhotostreamCategories categories;
	
	public PhotostreamCategoriesAdapter(PhotostreamCategories categories, Context context, int layoutId, List<Feed> objects) {
		super(context, layoutId, objects);
	this.categories=categories;
		activity = (Activity)context;
		this.layoutId = layoutId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the root layout params of the row layout are not
			// applied from a parent.
			convertView = inflater.inflate(layoutId, null);
		}
		// Extra bottom padding for the last row, except in this layout
		if(categories.layoutMode !=LayoutIds.photostreamCategoriesLayout)
		{
		// The else branch resets padding to 0 because a recycled view may have been the padded
		// last row before. For example, with 5 feeds only position 4 gets 40dp.
		if(position == (getCount()-1))
			convertView.setPadding(0, 0, 0, AppUtils.dpToPx(activity, 40));
		else
			convertView.setPadding(0, 0, 0, 0);
		}	
		
		final TextView feedName = (TextView) convertView.findViewById(ViewIds.feedName);
		feedName.setText(getItem(position).getName());
		// Tagging the row with its Feed lets code that receives only the view recover the item it
		// shows.
		convertView.setTag(getItem(position));
		return BaseActivity.applyThemeToView(activity, convertView);
	}
}
