/*
 * Lists the posts of one discussion topic, which arrives as the "seltopic" extra, under a footer
 * row with compose, clear and mark-all-read buttons. loadPosts downloads the topic's posts, and
 * the DownloadTask delivers them to putItems. putItems draws one row per post and starts a
 * background ReadStatusUpdateTask over the same posts. When a started activity returns result code
 * 1, which D2LPostsDetails.sendReply sets after its POST completes, onActivityResult drops the
 * held posts and reloads with forceRefresh set. The handler, lock and adapter fields are
 * package-visible so the listener and task classes built with this activity can reach them.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.Posts;
import com.talredex.Straxis.Desire2Learn.Model.Topics.Topic;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.ParcelableListHolder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class D2LPosts extends BaseDesire2Learn implements
		ParcelableListHolder {

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	int forumId;
	/**
	 * Stays -1 when no topic is passed, and that value then goes into both the request path and
	 * the cache key.
	 */
	int topicId = -1;
	private DownloadTask loader;
	private View headerView;
	Topic topic;
	Posts posts;
	/**
	 * Set true only by onActivityResult, and cleared by onResume and by a non-empty result;
	 * loadPosts passes it to the DownloadTask.
	 */
	boolean forceRefresh;
	/**
	 * onResume loads posts only while this is false.
	 */
	boolean loaded;
	PostArrayAdapter postAdapter;
	ArrayList<Posts.Post> postList = new ArrayList<Posts.Post>();
	SimpleDateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	// The trailing Z means UTC.
	{ isoDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
	SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"EEE. MMM dd, yyyy hh:mm:ss a");
	LayoutInflater inflater;
	final Object lock = new Object();
	private OnClickListener thirdButtonListener = new MarkAllReadClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clearing postList and posts makes loadPosts take the download branch instead of
		// replaying the held list.
		if (resultCode == 1) {
			postList.clear();
			posts = null;
			forceRefresh = true;
			loadPosts();
		}
	}

	/**
	 * Built during construction, so its messages are handled on the thread that created the
	 * activity.
	 */
	Handler handler = new Handler(new PostsMessageHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) frameActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		topic = getIntent().getParcelableExtra("seltopic");
		// The header row is inflated with no parent and added to footerLayout, so the three
		// buttons sit in the footer area.
		headerView = inflater.inflate(R.layout.d2lposts_compose, null);
		firstButton = (Button) headerView
				.findViewById(R.id.d2lposts_compose_reply);
		// Left, middle and right row drawables give the three buttons a joined, segmented look.
		firstButton.setBackgroundDrawable(getLeftRowDrawable());
		firstButton.setOnClickListener(new ComposeReplyClickListener(this));

		secondButton = (Button) headerView.findViewById(R.id.d2lposts_clear);
		secondButton.setBackgroundDrawable(getMiddleRowDrawable());
		secondButton.setOnClickListener(new ClearPostsClickListener(this));

		thirdButton = (Button) headerView.findViewById(R.id.d2lposts_markallread);
		thirdButton.setBackgroundDrawable(getRightRowDrawable());
		thirdButton.setOnClickListener(thirdButtonListener);

		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.addView(headerView);

		// Without a topic, forumId stays 0 and topicId stays -1, and the title falls back to
		// "Posts".
		if (topic != null) {
			forumId = topic.getForumId();
			topicId = topic.getTopicId();
			setTitleText(topic.getName());
		} else {
			setTitleText("Posts");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!loaded){
			forceRefresh = false;
			loadPosts();
		}
	}

	final void loadPosts() {
		progressBar.setVisibility(View.VISIBLE);
		// Downloads when nothing is held; otherwise replays postList with status code 200 through
		// putItems.
		if (posts == null || postList.isEmpty()) {
			posts = new Posts();
			Uri uri = session.createAuthenticatedUri(buildLePath("1.2", orgId)
					+ "discussions/forums/" + forumId + "/topics/" + topicId
					+ "/posts/", "GET");
			Type listType = new PostListTypeToken(this).getType();
			// The key joins orgId, forumId and topicId with "_", e.g. 12, 3 and 45 give
			// "d2lposts12_3_45".
			loader = new DownloadTask(this, "d2lposts" + orgId + "_" + forumId
					+ "_" + topicId, "d2lposts" + orgId + "_" + forumId + "_" + topicId,
					uri.toString(), listType, forceRefresh, this);
			// cancel is called on the new task before start, the same sequence the other screens
			// in this package use.
			loader.cancel();
			loader.start();
		} else {
			putItems(postList, 200);
		}
	}

	@Override
	public final ArrayList<? extends Parcelable> getItems() {
		return postList;
	}

	@Override
	public final Creator getCreator() {
		return Posts.Post.CREATOR;
	}

	@Override
	public final void putItems(ArrayList<?> items, int statusCode) {
		int status = session.interpretResult(statusCode);
		// Status 1 draws the posts; 2 logs out; 4 shows the permission toast and hides the
		// progress bar; any other value shows dialog 1.
		if (status == 1) {
			posts.setPosts((ArrayList<Posts.Post>) items);
			// An empty result replaces the content with a centred bold "No Posts Available" label
			// and hides the progress bar.
			if (posts.getPosts().isEmpty()) {
				contentLayout.removeAllViews();
				TextView label = new TextView(frameActivity);
				label.setTextColor(getResources().getColor(R.color.d2l_empty_text));
				label.setGravity(Gravity.CENTER_HORIZONTAL);
				label.setTextSize(20);
				label.setTypeface(null, Typeface.BOLD);
				label.setText("No Posts Available");
				contentLayout.addView(label);
				progressBar.setVisibility(View.GONE);
			} else {
				// Clearing the flag means later loads are not forced after one successful
				// non-empty result.
				forceRefresh = false;
				if (!posts.getPosts().isEmpty()) {
					postAdapter = new PostArrayAdapter(this, frameActivity,
							R.layout.d2lposts_row, posts.getPosts());
					// The read-status task runs on its own thread with "GET" and no body, while
					// populateList draws the rows at once from the adapter.
					fetchInBackground(posts.getPosts(), "GET", null);
					populateList();
				}
			}
		} else if (status == 2) {
			logout();
		} else if (status == 4) {
			Toast.makeText(frameActivity, "No Permission For This Operation",
					Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		} else {
			showDialog(1);
		}
	}

	/**
	 * Clears contentLayout, then adds one adapter-built row per post, each wired to the shared
	 * postClickListener.
	 */
	final void populateList() {
		contentLayout.removeAllViews();

		for (int i = 0; i < postAdapter.getCount(); i++) {
			View item = postAdapter.getView(i, null, null);
			item.setOnClickListener(postClickListener);
			contentLayout.addView(item);
		}
	}

	private OnClickListener postClickListener = new PostClickListener(this);

	/**
	 * Rebuilds the adapter from the held posts and redraws the rows; with postList cleared the
	 * list shows empty until the reload arrives.
	 */
	final void setPostAdapter() {
		postAdapter = new PostArrayAdapter(this, frameActivity,
				R.layout.d2lposts_row, postList);
		populateList();
	}

	/**
	 * The unread marks are the bold rows that setPostAdapter and the reload redraw, so nothing
	 * else is held to clear.
	 */
	final void clearBadges() {
	}

	/**
	 * Each call starts a new thread running ReadStatusUpdateTask with the given items, action and
	 * body, and returns at once.
	 */
	void fetchInBackground(final ArrayList<Posts.Post> items,
			final String action, final String body) {
		new Thread(new ReadStatusUpdateTask(this, items, action, body)).start();
	}

}
