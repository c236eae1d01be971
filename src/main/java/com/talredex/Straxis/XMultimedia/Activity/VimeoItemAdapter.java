/*
 * Binds each VimeoItem into a row of layoutRes showing title, likes, views and duration. The
 * thumbnail is loaded through VimeoList.utility with VimeoList.feedListener. The icon view is
 * hidden on every bind, and the last row gets extra bottom padding unless VimeoList uses the
 * footerless layout.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.VimeoFeed.VimeoItem;
import com.talredex.Straxis.R.layout;

import java.util.List;

final class VimeoItemAdapter extends ArrayAdapter<VimeoItem> {
	Activity activity;
	int layoutRes;
	final VimeoList vimeoList;

	public VimeoItemAdapter(VimeoList paramVimeoList,
			Activity paramActivity, int paramInt,
			List<VimeoItem> paramList) {
		super(paramActivity, paramInt, paramList);
		this.vimeoList = paramVimeoList;
		this.activity = paramActivity;
		this.layoutRes = paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		View localView = paramView;
		if (localView == null)
			localView = activity.getLayoutInflater().inflate(this.layoutRes,
					null);
		if (this.vimeoList.layoutMode != layout.footerless_layout) {
			if (paramInt == -1 + getCount()) {
				// This padding is 40 times uiScale, truncated; e.g. 60 at a scale of 1.5.
				localView.setPadding(0, 0, 0,
						(int) (40.0F * ApplicationController.uiScale));
			} else {
				localView.setPadding(0, 0, 0, 0);
			}
		}
		VimeoItem localVimeoItem = getItem(paramInt);
		TextView localTextView1 = (TextView) localView
				.findViewById(ViewIds.vimeo_title);
		ImageView localImageView1 = (ImageView) localView
				.findViewById(ViewIds.vimeo_thumbnail);
		((ImageView) localView.findViewById(ViewIds.vimeo_icon))
				.setVisibility(View.INVISIBLE);
		TextView localTextView2 = (TextView) localView
				.findViewById(ViewIds.vimeo_likes);
		TextView localTextView3 = (TextView) localView
				.findViewById(ViewIds.vimeo_views);
		TextView localTextView4 = (TextView) localView
				.findViewById(ViewIds.vimeo_duration);
		// Likes show only for a non-empty count other than "0". INVISIBLE keeps the view's space,
		// so the row layout does not shift between items.
		if ((localVimeoItem.getLikeCount() != null)
				&& (!localVimeoItem.getLikeCount().equals(""))
				&& (!localVimeoItem.getLikeCount().equalsIgnoreCase("0"))) {
			localTextView2.setText(localVimeoItem.getLikeCount() + " Likes");
			localTextView2.setVisibility(View.VISIBLE);
		} else {
			localTextView2.setVisibility(View.INVISIBLE);
		}
		// A missing or empty view count is shown as 0 Views rather than hidden.
		if ((localVimeoItem.getViewCount() == null)
				|| (localVimeoItem.getViewCount().equals(""))) {
			localTextView3.setText("0 Views");
		} else {
			localTextView3.setText(localVimeoItem.getViewCount() + " Views");
		}
		// The duration is treated as seconds, and a zero duration clears the text. E.g. 3725 gives
		// 1:02:05: minutes and seconds are zero-padded, but hours are not.
		if (localVimeoItem.getDuration() != 0) {
			int k = localVimeoItem.getDuration();
			int m = k % 60;
			String str = "" + m;
			if (m < 10) {
				str = "0" + m;
			}
			// hours:minutes:seconds
			localTextView4.setText(k / 60 / 60 + ":" + (k / 60 % 60 < 10 ? "0" : "") + k / 60 % 60 + ":" + str);
		} else {
			localTextView4.setText("");
		}
		localTextView1.setText(localVimeoItem.getTitle());
		// Tagging before display gives a recycled view the current url before the load is
		// requested.
		localImageView1.setTag(localVimeoItem.getThumbnailUrl());
		this.vimeoList.utility.display(localVimeoItem.getThumbnailUrl(), localImageView1,
				this.vimeoList.feedListener);
		return BaseActivity.applyThemeToView(this.activity, localView);
	}
}
