/*
 * Builds one title row per feed, inflating layoutRes when no recycled view is given. Titles are
 * read from Multimedia.feed by position rather than from the adapter's own list, so the two must
 * hold the same feeds in the same order.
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
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed;
import com.talredex.Straxis.R.layout;

import java.util.List;

/**
 * Multimedia Feed Adapter class inherits the Array Adapter and overrides the
 * get View method.
 * 
 * 
 */
final class MultimediaFeedAdapter extends ArrayAdapter<Feed> {
	final Multimedia multimedia;
	private Activity activity;
	private int layoutRes;

	public MultimediaFeedAdapter(Multimedia paramMultimedia,
			Context paramContext, int paramInt, List<Feed> paramList) {
		super(paramContext, paramInt, paramList);
		this.multimedia = paramMultimedia;
		this.activity = ((Activity) paramContext);
		this.layoutRes = paramInt;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View localView = convertView;

		if (localView == null)
			localView = ((LayoutInflater) this.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					this.layoutRes, null);

		// Unless the layout is the footerless one, the last row gets 40dp of bottom padding and
		// every other row is reset to zero, so a recycled last row does not keep the extra space.
		// E.g. with 5 feeds, only position 4 is padded.
		if (this.multimedia.layoutMode != layout.footerless_layout) {
			if (position == -1 + getCount()) {
				localView.setPadding(0, 0, 0, AppUtils.dpToPx(this.activity,
						40.0F));
			} else {
				localView.setPadding(0, 0, 0, 0);
			}
		}

		TextView localTextView = (TextView) localView
				.findViewById(ViewIds.feed_title);
		localTextView.setText(this.multimedia.feed.get(position).getTitle());
		return BaseActivity.applyThemeToView(this.activity, localView);
	}
}
