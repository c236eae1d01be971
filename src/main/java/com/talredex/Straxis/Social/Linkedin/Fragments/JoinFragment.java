/*
 * Shows a single group's page, named by the "GroupID" argument, with its details and posts. It
 * loads them with GroupLoadTask and hands screen updates to GroupDetailsHandler. onCreateView must
 * run first, because it binds the views and creates the task that onResume and onDestroy use
 * without null checks. On resume, a non-empty posts list is redisplayed by sending message 0; a
 * null or empty one turns on loading and starts a new load.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Group;
import com.google.code.linkedinapi.schema.Post;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Social.Linkedin.adapters.PostAdapter;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.List;

//This will be the individual group join/group page
public class JoinFragment extends BaseFragment {
	String groupId;
	Group group;
	/**
	 * Static, so one value is shared by every instance of this fragment.
	 */
	static int defaultLayout = ColorIds.join_default_color;
	private GroupLoadTask postsLoadTask;
	List<Post> posts;
	PostAdapter postAdapter;
	RelativeLayout contentLayout;
	TextView nameView;
	TextView memberCountView;
	TextView descriptionView;
	TextView joinButton;
	ImageView logoView;
	ListView postsList;
	ImageLoader imageLoader;
	Parcelable listState;

	Handler handler = new GroupDetailsHandler(this);
	View.OnClickListener clickListener = new JoinClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// getArguments must be non-null; a missing key leaves groupId null.
		groupId = getArguments().getString("GroupID");
		// Fragment view
		View rootView = inflater.inflate(LayoutIds.join_fragment, container,
				false);

		contentLayout = (RelativeLayout) rootView.findViewById(ViewIds.join_content);
		joinButton = (TextView) rootView.findViewById(ViewIds.join_button);
		logoView = (ImageView) rootView.findViewById(ViewIds.join_logo);
		nameView = (TextView) rootView.findViewById(ViewIds.join_name);
		memberCountView = (TextView) rootView.findViewById(ViewIds.join_member_count);
		descriptionView = (TextView) rootView.findViewById(ViewIds.join_description);
		postsList = (ListView) rootView.findViewById(ViewIds.post_list);
		AppUtils.updateListFocus(postsList);
		imageLoader = new ImageLoader(getActivity());

		postsLoadTask = new GroupLoadTask(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (postsLoadTask.isRunning()) {
			postsLoadTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (apiClient != null) {
			// An empty list counts as not loaded, so a group with no posts is requested again on
			// every resume.
			if ((posts != null) && (posts.size() > 0)) {
				handler.sendEmptyMessage(0);
			} else {
				setLoading(true);

				// A running load is cancelled first, and a task that is not running, has finished
				// or was cancelled is replaced, because an AsyncTask can be executed only once.
				if (postsLoadTask.isRunning()) {
					postsLoadTask.cancel(true);
				}
				if (!postsLoadTask.isRunning()
						|| postsLoadTask.getStatus().equals(AsyncTask.Status.FINISHED)
						|| postsLoadTask.isCancelled()) {
					postsLoadTask = new GroupLoadTask(this);
				}
				postsLoadTask.execute();
			}
		}
	}
}
