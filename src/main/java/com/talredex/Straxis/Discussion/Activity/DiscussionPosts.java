/*
 * Screen that lists the posts of one topic and offers a reply button. The topic, forum details and
 * credentials arrive as intent extras in onCreate. Every onResume calls loadList, which starts a
 * POST download parsed by a fresh PostsXmlHandler, and onStatus then shows the posts or a dialog.
 * Because each resume reloads, returning from the reply screen shows the new post. Tapping a row
 * does nothing.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Discussion.Model.Topic;
import com.talredex.Straxis.Discussion.parser.PostsXmlHandler;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DiscussionPosts extends BaseRetrieveListActivity {

	/**
	 * Replaced on every load, so onStatus always reads the result of the latest download.
	 */
	private PostsXmlHandler posts = new PostsXmlHandler();
	ImageLoader imageLoader;
	String forumName;
	String forumId, forumImageUrl, username, password;
	Topic topic;
	private String clientId;

	@Override
	public final void onStatus(int stat) {
		// Status 200 with no posts shows dialog 0. Any other status shows dialog 1.
		if (stat == 200) {
			if (posts.getPosts().isEmpty()) {
				progressBar.setVisibility(View.GONE);
				showDialog(0);
			}

			else {
				listView.setAdapter(new PostsAdapter(this, this,
						LayoutIds.discussionPostItem, posts.getPosts()));

				progressBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				restoreListPosition();

			}

		}

		else {
			progressBar.setVisibility(View.GONE);
			showDialog(1);

		}

	}

	@Override
	protected final void onListItemClick(ListView listView, View v, int position) {

	}

	@Override
	protected final void loadList() {
		// A new handler per load keeps posts from an earlier download out of the new list.
		posts = new PostsXmlHandler();
		progressBar.setVisibility(View.VISIBLE);
		final ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", clientId));
		params.add(new BasicNameValuePair("email", username));
		params.add(new BasicNameValuePair("password", password));
		// The topic id selects which topic's posts the server returns, so topic must be set from
		// the intent before loadList runs.
		params.add(new BasicNameValuePair("id", topic.getId()));
		final String url = AppUtils
				.buildHttpUrl(this, StringIds.discussionPostsUrl);
		// Stops the previous download first, since each resume starts a new one.
		if (loader != null) {
			loader.stop();
		}
		// The task name includes the topic id, which keeps the downloads of different topics
		// apart.
		loader = new DownloadTask(this, "Discussions_Posts" + topic.getId(), url,
				params, "POST", posts, true, this);
		loader.disableKeepFile();
		loader.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this);
		new InstallationId(DiscussionPosts.this);
		clientId = InstallationId.getInstallationId();
		setHeaderText("Responses");
		forumName = getIntent().getStringExtra("forumName");
		forumId = getIntent().getStringExtra("forumID");
		forumImageUrl = getIntent().getStringExtra("forumImageURL");
		topic = getIntent().getParcelableExtra("topic");
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		menuButton.setVisibility(View.VISIBLE);
		// The header menu button becomes the entry point for writing a reply to this topic.
		menuButton.setOnClickListener(new ReplyClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not only the first, so the list reflects replies posted
		// meanwhile.
		loadList();
	}

}
