/*
 * Screen that lists the topics of a discussion already received as an intent extra, so it never
 * downloads anything. onResume builds the adapter from that discussion's topics and shows the
 * list. A tap opens DiscussionPosts with the forum details, the chosen topic and the credentials
 * this screen was given.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.Discussion.Model.Discussion;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;

public class DiscussionTopicList extends BaseRetrieveListActivity {

	private Discussion discussion;

	/**
	 * Left empty because this screen starts no download that would report a status.
	 */
	@Override
	public final void onStatus(int stat) {

	}

	@Override
	protected final void onListItemClick(ListView listView, View v,
			int position) {
		final Intent intent = new Intent(this, DiscussionPosts.class);
		intent.putExtra("forumID", discussion.getId());
		intent.putExtra("forumName", discussion.getName());
		intent.putExtra("forumImageURL", discussion.getImage());
		intent.putExtra("topic", discussion.getTopics().get(position));
		// The credentials are forwarded unchanged from this screen's own intent, so
		// DiscussionPosts can authenticate its request.
		intent.putExtra("username", getIntent().getStringExtra("username"));
		intent.putExtra("password", getIntent().getStringExtra("password"));
		startActivityForResult(intent, 0);
		trackEvent("Discussion", "Topic Selected", discussion.getTopics()
				.get(position).getTitle());
	}

	/**
	 * Nothing to load, since the topics come with the discussion extra.
	 */
	@Override
	protected final void loadList() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		discussion = getIntent().getParcelableExtra("discussion");
		setHeaderResource(StringIds.discussionTopicsTitle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is rebuilt on each resume from the same topics, then the list is shown and
		// its scroll position restored.
		listView.setAdapter(new TopicsAdapter(this, this,
				LayoutIds.discussionTopicItem, discussion.getTopics()));
		listView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		restoreListPosition();
	}

}
