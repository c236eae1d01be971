/*
 * ArrayAdapter that renders each Discussion as a row with an optional thumbnail, its name and an
 * indicator image. Rows are recycled. The thumbnail's URL is kept as the ImageView tag, so an
 * image load through the activity's ImageLoader is requested only when a row shows a new URL.
 * Unless the activity uses the unpadded list layout, the last row gets extra bottom padding. Each
 * row is themed through BaseActivity before it is returned.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Discussion.Model.Discussion;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class DiscussionListAdapter extends ArrayAdapter<Discussion> {
	final DiscussionList activity;
    private int layoutResId;
	/**
	 * The first argument supplies layoutMode, frameActivity and imageLoader, while the second is
	 * the Context handed to ArrayAdapter.
	 */
	public DiscussionListAdapter(DiscussionList context, Context context2,
			int resource, List<Discussion> objects) {
		super(context2, resource, objects);
		this.activity = context;
		layoutResId = resource;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View itemView = convertView;

		if (itemView == null) {
			final LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(layoutResId, null);
		}
		// Bottom padding is 40 times uiScale on the last row only, so with a uiScale of 1.5 it
		// gets 60 pixels. Other rows are reset to 0 because a recycled view may have been the last
		// row before.
		if(activity.layoutMode!=LayoutIds.unpaddedList)
		{
		if (position == getCount() - 1) {
			itemView.setPadding(0, 0, 0,
					(int) (40 * ApplicationController.uiScale));
		} else {
			itemView.setPadding(0, 0, 0, 0);
		}
		}
		if (getItem(position).getImage() != null) {

			final ImageView img = (ImageView) itemView
					.findViewById(ViewIds.discussionImage);
			// The tag holds the URL this recycled view last displayed. A load is requested when
			// there is no tag yet or the URL differs; an unchanged URL is left as is.
			if (img.getTag() == null) {
				img.setTag(getItem(position).getImage());
				activity.imageLoader.display(getItem(position).getImage(),
						img, new ThumbnailConfigSmall(this));
				img.setVisibility(View.VISIBLE);
			} else if (!((String) img.getTag()).equals(getItem(position)
					.getImage())) {
				img.setTag(getItem(position).getImage());
				activity.imageLoader.display(getItem(position).getImage(),
						img, new ThumbnailConfigLarge(this));
				img.setVisibility(View.VISIBLE);
			}
		} else {
			final ImageView img = (ImageView) itemView
					.findViewById(ViewIds.discussionImage);
			// Clearing the tag makes a later row with an image reload it into this view instead of
			// matching a stale URL.
			img.setTag(null);
			img.setVisibility(View.GONE);
		}

		final TextView textView = (TextView) itemView
				.findViewById(ViewIds.discussionName);
		textView.setVisibility(View.VISIBLE);
		textView.setText(getItem(position).getName());

		final ImageView imageView = (ImageView) itemView
				.findViewById(ViewIds.discussionIndicator);
		imageView.setVisibility(View.VISIBLE);

		return BaseActivity.applyThemeToView(activity.frameActivity, itemView);
	}
}
