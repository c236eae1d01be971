/*
 * Screen for writing a reply to a discussion topic. onCreate reads the forum, topic and
 * credentials from the intent, fills the forum and topic headers, loads the forum image and wires
 * the submit button. submitReply posts the reply fields through an HttpRequestTask. onResponse and
 * onError report the outcome through this screen, and the request is cancelled when the screen is
 * destroyed.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Discussion.Model.Topic;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DiscussionReply extends BaseFrameActivity implements
		ResponseCallback {
	EditText replyEditor = null;
	/**
	 * Holds the text to send. submitReply reads this field, not the editor, so it must be set
	 * before that call.
	 */
	String replyText = null;
	String password = null;
	String username = null;
	private ImageLoader imageLoader;
	/**
	 * Kept so onDestroy can cancel a request still running when the screen closes.
	 */
	HttpRequestTask submitRequest;
	String clientId;
	Topic topic;
	String forumId;
	private String forumName, forumImageUrl;

	/**
	 * Posts the reply text of the given screen to its topic.
	 */
	static void submitReply(DiscussionReply reply) {
		// Sends client id, email, password, forum id, topic id and reply text as encoded form
		// parameters. The topic must be non-null because its id is read here.
		final List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", reply.clientId));
		params.add(new BasicNameValuePair("email", reply.username));
		params.add(new BasicNameValuePair("password", reply.password));
		params.add(new BasicNameValuePair("forumId", reply.forumId));
		params.add(new BasicNameValuePair("topicId", reply.topic.getId()));
		params.add(new BasicNameValuePair("replyText", reply.replyText));
		final String urlParameters = AppUtils.encodeParams(params);
		final String url = AppUtils.buildHttpUrl(reply,
				StringIds.discussionReplyUrl);
		// Response code 1 and this screen as callback, so the outcome arrives in onResponse or
		// onError.
		reply.submitRequest = new HttpRequestTask(reply, 1, url,
				urlParameters.getBytes(), reply);
		reply.submitRequest.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(LayoutIds.discussionReply);
		setTitleRes(StringIds.discussionReplyTitle);
		imageLoader = new ImageLoader(this);
		new InstallationId(DiscussionReply.this);
		clientId = InstallationId.getInstallationId();
		forumId = getIntent().getStringExtra("forumID");
		forumName = getIntent().getStringExtra("forumName");
		forumImageUrl = getIntent().getStringExtra("forumImageURL");
		topic = getIntent().getParcelableExtra("topic");
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		// Despite its name, this view is the reply submit button and gets the submit listener
		// below.
		ImageView discard = (ImageView) findViewById(ViewIds.replySubmitButton);

		replyEditor = (EditText) findViewById(ViewIds.replyEditText);
		replyEditor.setCursorVisible(true);
		replyEditor.clearFocus();
		replyEditor.setFocusableInTouchMode(true);
		discard.setOnClickListener(new ReplySubmitClickListener(this));
		TextView forumTitleText = (TextView) findViewById(ViewIds.replyForumTitle);
		forumTitleText.setText(forumName);
		TextView topicTitleText = (TextView) findViewById(ViewIds.replyTopicTitle);
		// The topic title is shown wrapped in double quotes.
		topicTitleText.setText("\""+topic.getTitle()+"\"");
		ImageView forumImage =(ImageView) findViewById(ViewIds.replyForumImage);
		// The tag records the URL this image view is meant to show, as in the list adapter.
		forumImage.setTag(forumImageUrl);
		 imageLoader.display(forumImageUrl,
			        forumImage, new ReplyImageSpec(this));
		forumImage.setVisibility(View.VISIBLE);

	}

	@Override
	public final void onResponse(final int responseCode, String response) {
		// Only the exact response "1" counts as success. It closes the screen, and the posts
		// screen reloads on resume.
		if (response.equals("1")) {
			Toast.makeText(this, "Post submitted succesfully",
					Toast.LENGTH_SHORT).show();
			finish();

		} else {
			// On failure, the screen stays open with the typed text, so the user can submit again.
			Toast.makeText(this,
					"There was an error in submitting the post, Please try again!",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onError() {
		Toast.makeText(this,
				"There was an error in submitting the post, Please try again!",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a response from being delivered to a destroyed activity.
		if (submitRequest != null)
			submitRequest.cancel();
	}

}
