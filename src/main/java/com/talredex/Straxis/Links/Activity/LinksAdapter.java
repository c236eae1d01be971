/*
 * Fills each row of the Links list with one NewsItem title. It reuses a recycled row when the list
 * supplies one and inflates layoutRes otherwise. The last row gets bottom padding unless the owner
 * uses the no-footer layout, and every row passes through the owner's theme before it is returned.
 */
package com.talredex.Straxis.Links.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

import java.util.ArrayList;

/**
 * LinksAdapter binds the parsed link items to the rows of the Links list.
 */
final class LinksAdapter extends ArrayAdapter<NewsItem> {
	int layoutRes;
	final Links owner;

	LinksAdapter(Links owner, Context context,
			ArrayList<NewsItem> objects, int layoutRes) {
		super(context, layoutRes, objects);
		this.owner = owner;
		this.layoutRes = layoutRes;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View singleViewObj = convertView;
		// Inflating the List View Model
		if (singleViewObj == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			singleViewObj = inflater.inflate(layoutRes, null);
		}
		// Padding for the last row
		if (owner.layoutMode != LayoutIds.noFooterLayout) {
			// Other rows are reset to zero padding because a recycled view may have been the last
			// row before. In the no-footer layout the padding is left as it is.
			if (position == getCount() - 1) {
				// Scales 40 by the UI scale, so a scale of 1.5 gives (int) 60.0 = 60 pixels.
				singleViewObj.setPadding(0, 0, 0,
						(int) (ApplicationController.uiScale * 40));
			} else {
				singleViewObj.setPadding(0, 0, 0, 0);
			}
		}
		TextView txtTitle = (TextView) singleViewObj
				.findViewById(ViewIds.linkTitle);
		TextView linkTitle = txtTitle;
		linkTitle.setText(getItem(position).getTitle());

		// Apply the theme to the row
		return BaseActivity.applyThemeToView(owner.frameActivity,
				singleViewObj);
	}
}
