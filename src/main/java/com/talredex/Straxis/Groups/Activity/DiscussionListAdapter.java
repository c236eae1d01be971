/*
 * Binds each post of a discussion to a row view, reusing recycled rows and inflating new ones from
 * the layout id given to the constructor. The owning GroupDiscussions supplies the layout mode,
 * the image loader and the frame used for theming. Each image view's tag holds the URL last
 * requested for it, so a recycled row that already shows the same URL is not reloaded.
 */
package com.talredex.Straxis.Groups.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Discussion.Model.Posts;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class DiscussionListAdapter extends ArrayAdapter<Posts> {
	final GroupDiscussions discussions;
	/**
	 * Resource id passed to the constructor as textViewResourceId, inflated here as the whole row
	 * layout.
	 */
	private int layoutId;
	
	public DiscussionListAdapter(GroupDiscussions a_discussions, Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		discussions = a_discussions;
		layoutId = textViewResourceId;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent the inflated row is not attached, and the list attaches it after
			// getView returns.
			view = vi.inflate(layoutId, null);
		}
		
		// In any mode other than noBottomPaddingLayout only the last row gets bottom padding of 40
		// times uiScale pixels, for example uiScale 1.5 gives 60. Every other row is reset to zero
		// because it may be a recycled former last row.
		if (discussions.layoutMode != LayoutIds.noBottomPaddingLayout) {
			if (position == (getCount() - 1)) {
				view.setPadding(0, 0, 0, (int) (40.0F * ApplicationController.uiScale));
			}
			else {
				view.setPadding(0, 0, 0, 0);
			}
		}
		
		if (getItem(position).getImageUrl() != null) {
			ImageView iv = (ImageView) view.findViewById(ViewIds.postImage);
			// A null tag means a new row or one cleared by the no-image branch, and it loads with
			// PostImageOptions. A different tag means the row is recycled from another post, and
			// it reloads with PostImageOptionsAlt. An equal tag skips both.
			if (iv.getTag() == null) {
				iv.setTag(getItem(position).getImageUrl());
				discussions.imageLoader.display(getItem(position).getImageUrl(), iv, new PostImageOptions(this));
				iv.setVisibility(View.VISIBLE);
			}
			else if (!((String) iv.getTag()).equals(getItem(position).getImageUrl())) {
				iv.setTag(getItem(position).getImageUrl());
				discussions.imageLoader.display(getItem(position).getImageUrl(), iv, new PostImageOptionsAlt(this));
				iv.setVisibility(View.VISIBLE);
			}
		}
		else {
			// Clearing the tag forces a later post with an image to reload, and dropping the
			// drawable stops a recycled row from showing the old picture.
			ImageView iv = (ImageView) view.findViewById(ViewIds.postImage);
			iv.setTag(null);
			iv.setImageDrawable(null);
			iv.setVisibility(View.GONE);
		}
		
		TextView tv = (TextView) view.findViewById(ViewIds.postAuthor);
		tv.setVisibility(View.VISIBLE);
		tv.setText(getItem(position).getAuthor());
		
		TextView tv2 = (TextView) view.findViewById(ViewIds.postMessage);
		tv2.setText(getItem(position).getMessage());
		
		// The themed view returned here is the one the list shows.
		return BaseActivity.applyThemeToView(discussions.frameActivity, view);
	}
}
