/*
 * Lists the discussion topics of one forum, which arrives as the "selforum" Parcelable extra.
 * onCreate takes the forum's id and title. onResume either replays the cached topic list or
 * downloads it, and the DownloadTask delivers the list to putItems. putItems draws one clickable
 * row per topic into contentLayout. getItems and getCreator expose the list and its Parcelable
 * creator through ParcelableListHolder.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talredex.Straxis.Desire2Learn.Model.Discussions.Forum;
import com.talredex.Straxis.Desire2Learn.Model.Topics;
import com.talredex.Straxis.Desire2Learn.Model.Topics.Topic;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class D2LForums extends BaseDesire2Learn implements ParcelableListHolder
{
	private Forum forum;
	private Topics topics;
	private TopicAdapter topicAdapter;
	private DownloadTask downloadTask;
	/**
	 * -1 means no forum was passed; onResume then only shows a toast and loads nothing.
	 */
	private int forumId = -1;
	/**
	 * Holds the same list object that is set on topics in putItems, so both see the same items.
	 */
	private ArrayList<Topic> topicList = new ArrayList<Topic>();
	
	private OnClickListener topicClickListener = new TopicClickListener(this);
	
	@Override
	public final void putItems(ArrayList<?> itemList, int reqId)
	{
		int status = session.getRequestStatus(reqId);
		// Hidden first, so every status, including logout and errors, ends with the spinner gone.
		progressBar.setVisibility(View.GONE);
		
		// 1: loaded, 2: session failed, 4: no permission
		if (status == 1) {
			topics.setTopics((ArrayList<Topic>) itemList);
			topicList = (ArrayList<Topic>) itemList;
			if (topics.getTopics().isEmpty()) {
				// An empty topic list is treated as dialog 0 rather than an on-screen message.
				showDialog(0);
			} else {
				if (!topics.getTopics().isEmpty()) {
					contentLayout.removeAllViews();
					topicAdapter = new TopicAdapter(this, frameActivity, LayoutIds.d2l_list_row, topics.getTopics());
					int count = topicAdapter.getCount();
					for (int i = 0; i < count; ++i) {
						View v = topicAdapter.getView(i, null, null);
						v.setOnClickListener(topicClickListener);
						contentLayout.addView(v);
					}
				}
				
				progressBar.setVisibility(View.GONE);
			}
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			Toast.makeText(frameActivity, "No Permission For This Operation",
					Toast.LENGTH_SHORT).show();
		} else {
			showDialog(1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		forum = (Forum) getIntent().getParcelableExtra("selforum");
		if (forum != null) {
			forumId = forum.getForumId();
			setTitleText(forum.getName());
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		if (forumId == -1) {
			Toast.makeText(frameActivity, "No Topic Selected", Toast.LENGTH_SHORT).show();
		} else if (topics != null && !topicList.isEmpty()){  
            putItems(topicList, 200);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			topics = new Topics();
			
			// Example: forumId 7 gives the path ".../discussions/forums/7/topics/" under the org's
			// LE path.
			Uri uriUrl = session.createAuthenticatedUri(buildLePath("1.2", orgId)+"discussions/forums/"+forumId+"/topics/", "GET");
			
			String sUrl = uriUrl.toString();
            Type type = new TopicListToken(D2LForums.this).getType();

            if (downloadTask != null) {
                downloadTask.stop();
            }
            // The cache key includes both org and forum, so each forum's topics are cached
            // separately.
            downloadTask = new DownloadTask(D2LForums.this, "d2lforum"+orgId+"_"+forumId, "d2lforum"+orgId+"_"+forumId,  sUrl, type, false, D2LForums.this);
            downloadTask.cancel();
            downloadTask.start();
		}
	}
	
	@Override
	public final ArrayList<? extends Parcelable> getItems()
	{
		return topicList;
	}
	
	@Override
	public final Creator getCreator()
	{
		return Topic.CREATOR;
	}

}
