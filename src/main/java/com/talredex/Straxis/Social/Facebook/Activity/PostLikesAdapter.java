/*
 * Fills each row of a post's comment list from a Data item: the sender's picture from the Graph
 * URL, name, message, relative time, like count when there is one, and a Like/UnLike toggle.
 * Recycled rows are reused, so the like count's visibility is set in both branches.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import com.talredex.Straxis.StringIds;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.R;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Utils.AppUtils;

import java.util.List;

/**
 * An adapter for the comments of a post.
 * 
 */
public final class PostLikesAdapter extends ArrayAdapter<Data> {

	/**
	 * The post screen supplies the layout mode, image loader, date format and click listener used
	 * for each row.
	 */
	final FacebookPostDetails details;
	// The layout that represents each item in the list.
	private int itemLayout;

	/**
	 * @param details
	 *            the screen that shows the post
	 * @param context
	 *            the context
	 * @param itemLayoutId
	 *            the id of the layout to use for each item
	 * @param postLikes
	 *            the items to show in the list
	 */
	public PostLikesAdapter(FacebookPostDetails details, Context context,
			int itemLayoutId, List<Data> postLikes) {
		super(context, itemLayoutId, postLikes);
		this.details = details;
		itemLayout = itemLayoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// If this is a new view, create it.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated with a null parent, so the root layout parameters from the XML
			// are not applied.
			view = inflater.inflate(itemLayout, null);
		}

		// Only with a footer does the last row get bottom padding of 40 units times uiScale, for
		// example 60 pixels at scale 1.5. Other rows are set back to zero because a recycled view
		// may still carry that padding.
		if (details.layoutMode != R.layout.frame_without_footer) {
			if (position == getCount() - 1)
				view.setPadding(0, 0, 0,
						(int) (40 * ApplicationController.uiScale));
			else
				view.setPadding(0, 0, 0, 0);
		}

		// Add the image.
		ImageView userPicView = (ImageView) view.findViewById(R.id.user_picture);
		userPicView.setTag(details.getString(StringIds.facebook_graph_url) + getItem(position).getFrom().getId() + "/picture");

		String url = details.getString(StringIds.facebook_graph_url) + getItem(position).getFrom().getId() + "/picture";
		details.imageLoader.displayAnimated(url, userPicView, null, 0);

		TextView textView = (TextView) view.findViewById(R.id.user_name);
		textView.setText(getItem(position).getFrom().getName());

		TextView ponitNameView = (TextView) view.findViewById(R.id.comment_message);
		ponitNameView.setText(getItem(position).getMessage());

		TextView timeView = (TextView) view.findViewById(R.id.comment_time);
		String formattedTime = AppUtils.formatTimeAgo(getItem(
				position).getCreatedTime(), details.dateFormat);
		timeView.setText(formattedTime);

		// A null count hides the view, so a recycled row doesn't show an earlier comment's count.
		if (getItem(position).getLikeCount() != null) {
			TextView likeCount = (TextView) view.findViewById(R.id.comment_likes);
			likeCount.setText(getItem(position).getLikeCount() + " Likes"); 
			likeCount.setVisibility(View.VISIBLE);
		} else {
			TextView likesView = (TextView) view.findViewById(R.id.comment_likes);
			likesView.setVisibility(View.GONE);
		}

		TextView likeToggle = (TextView) view.findViewById(R.id.comment_like_toggle);
		likeToggle
				.setText(getItem(position).isUserLikes() ? "UnLike" : "Like");
		likeToggle.setOnClickListener(details.likeToggleListener);
		// The tag joins the id and the label just set with '|', for example "123|UnLike", which
		// the toggle listener splits to choose the request.
		likeToggle.setTag(getItem(position).getId() + "|"
				+ likeToggle.getText());

		return view;
	}
}
