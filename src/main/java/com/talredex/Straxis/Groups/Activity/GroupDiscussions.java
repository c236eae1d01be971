/*
 * Discussions tab of a group. On every resume and on onReady, it posts the client id, credentials
 * and group id to the discussions URL through a DownloadTask that parses into a new
 * PostsXmlHandler. onStatus then shows either the post list or a dialog. Only one task is held at
 * a time: a new load stops the previous one, and onDestroy stops it as well.
 */
package com.talredex.Straxis.Groups.Activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Discussion.parser.PostsXmlHandler;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class GroupDiscussions extends BaseFrameActivity implements StatusCallback
{
	/**
	 * DiscussionItemClickListener saves the list's scroll state into listState on a row click, and
	 * onStatus restores it after each new adapter is set.
	 */
	ListView listView;
	protected Parcelable listState;

	private View.OnClickListener discussionsClickListener = new DiscussionNoOpClickListener(this);
	private View.OnClickListener membersClickListener = new DiscussionsToMemberClickListener(this);
	private View.OnClickListener aboutClickListener = new DiscussionsToAboutClickListener(this);

	/**
	 * Called by DiscussionItemClickListener; it has no effect.
	 */
	protected static void doNothing() {}

	private String clientId;
	String username;
	String password;
	Group group;
	private DownloadTask task;
	private PostsXmlHandler discussions = new PostsXmlHandler();
    ImageLoader imageLoader;

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		inflateContent(LayoutIds.groupTabList);
		setTitleRes(StringIds.groupDetailTitle);
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setOnClickListener(new DiscussionsReplyClickListener(this));
		
		this.listView = (ListView) findViewById(ViewIds.list);
		this.listView.setOnItemClickListener(new DiscussionItemClickListener(this));
		AppUtils.updateListFocus(this.listView);
		
		findViewById(ViewIds.discussionsTab).setBackgroundResource(ColorIds.tabSelectedBackground);
		findViewById(ViewIds.membersTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.aboutTab).setBackgroundResource(ColorIds.tabBackground);
		findViewById(ViewIds.discussionsTab).setOnClickListener(discussionsClickListener);
		findViewById(ViewIds.membersTab).setOnClickListener(membersClickListener);
		findViewById(ViewIds.aboutTab).setOnClickListener(aboutClickListener);
		// The instance is created before the static getter is read; the instance itself is not
		// kept.
		new InstallationId(this);
		this.clientId = InstallationId.getInstallationId();
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");
		this.group = getIntent().getParcelableExtra("group");
		imageLoader = new ImageLoader(this);
	}

	/**
	 * Stops any running task first so that only one download runs. It also creates a new handler,
	 * which onStatus then reads, so posts from an earlier load are not reused.
	 */
	private void loadDiscussions() {
		if (this.task != null) {
			this.task.stop();
		}
		this.discussions = new PostsXmlHandler();
		progressBar.setVisibility(View.VISIBLE);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", this.clientId));
		params.add(new BasicNameValuePair("email", this.username));
		params.add(new BasicNameValuePair("password", this.password));
		params.add(new BasicNameValuePair("id", group.getGroupId()));
		String uri = AppUtils.buildHttpUrl(this, StringIds.groupDiscussionsUrl);
		// The name joins a fixed prefix with the group id; for example, group id 42 gives
		// GroupDiscussionPosts42.
		this.task = new DownloadTask(this, "GroupDiscussionPosts" + this.group.getGroupId(), uri, params, 
				"POST", this.discussions, true, this);
		this.task.disableKeepFile();
		this.task.start();
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task.stop();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, which also refreshes the posts after returning from the reply
		// screen.
		loadDiscussions();
	}

	@Override
	protected final void onReady() {
		loadDiscussions();
	}	
	
	@Override
	public final void onStatus(int result) {
		// Status 200 with no posts shows dialog 0. Status 200 with posts shows the list. Any other
		// status shows dialog 1.
		if (result == 200) {
			if (this.discussions.getPosts().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			} else {
				this.listView.setAdapter(new DiscussionListAdapter(this, this, LayoutIds.discussionRow, discussions.getPosts()));
				progressBar.setVisibility(View.GONE);
				this.listView.setVisibility(View.VISIBLE);
				if (listState != null)
					listView.onRestoreInstanceState(listState);
			}
		} else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);
		}
	}

}
