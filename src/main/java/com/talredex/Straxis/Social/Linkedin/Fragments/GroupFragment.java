/*
 * Shows one group, named by the "GroupID" argument, in a scroll view. It fetches the group with
 * GroupFetchTask and hands screen updates to GroupUpdateHandler. onCreateView must run first,
 * because it binds the views and creates the first task, which loadGroup, onResume and onDestroy
 * use without a null check. On resume, a group that is already loaded is redisplayed by sending
 * message 0 to the handler; a missing group turns on loading and starts a fetch.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Group;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

// Fetches group information via the GroupFetchTask class.
public class GroupFragment extends BaseFragment {
	String groupId;
	/**
	 * onResume treats null as not yet loaded and fetches instead of sending the handler message.
	 */
	Group group;
	boolean memberOrPending = false;
	boolean blocked = false;
	ScrollView scrollView;
	TextView nameView;
	TextView descriptionView;
	ImageView logoView;
	Button joinButton;
	private GroupFetchTask loadTask;
	ImageLoader imageLoader;
	Handler handler = new GroupUpdateHandler(this);
	View.OnClickListener clickListener = new GroupJoinClickListener(this);

	final void loadGroup() {
		// An AsyncTask can be executed only once, so a running task is cancelled first. A task
		// that is not running, has finished or was cancelled is replaced by a new one before
		// execute is called.
		if (loadTask.isRunning()) {
			loadTask.cancel(true);
		}
		if (!loadTask.isRunning()
				|| loadTask.getStatus().equals(AsyncTask.Status.FINISHED)
				|| loadTask.isCancelled()) {
			loadTask = new GroupFetchTask(this, (byte) 0);
		}
		loadTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Fragment view
		View rootView = inflater.inflate(LayoutIds.group_fragment, container, false);

		// getArguments must be non-null here; a missing "GroupID" key leaves groupId null.
		groupId = getArguments().getString("GroupID");

		scrollView = (ScrollView) rootView.findViewById(ViewIds.scroll_view);
		nameView = (TextView) rootView.findViewById(ViewIds.group_name);
		descriptionView = (TextView) rootView.findViewById(ViewIds.group_description);
		joinButton = (Button) rootView.findViewById(ViewIds.group_join_button);
		logoView = (ImageView) rootView.findViewById(ViewIds.group_logo);

		// The content starts hidden while loading; nothing in this class makes it visible again.
		scrollView.setVisibility(View.INVISIBLE);
		imageLoader = new ImageLoader(getActivity());

		loadTask = new GroupFetchTask(this, (byte) 0);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Loading is switched off before the task is cancelled. onDestroy assumes onCreateView ran
		// and loadTask exists.
		setLoading(false);

		if (loadTask.isRunning()) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (apiClient != null) {
			if (group != null) {
				handler.sendEmptyMessage(0);
			} else {
				setLoading(true);

				loadGroup();
			}
		}
	}

}
