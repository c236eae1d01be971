/*
 * Reply screen for a group discussion. It shows the group's name and image. submitPost sends the
 * client id, credentials, discussion id, group id and message to the reply URL through an
 * HttpRequestTask. onResponse treats the body "1" as success and finishes; any other body, or
 * onError, shows a retry toast. onDestroy cancels a running task.
 */
package com.talredex.Straxis.Groups.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.Groups.Model.Group;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.InstallationId;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class GroupReply extends BaseFrameActivity implements
		ResponseCallback {
	/**
	 * These fields are package-visible so that submitPost and the submit listener can reach them.
	 * submitPost sends message as it is, and onCreate never sets it, so it must hold the text
	 * before submitPost runs.
	 */
	EditText messageField = null;
	String message = null;
	String password = null;
	String username = null;
	HttpRequestTask task;
	String clientId;
	Group group;
	private ImageLoader imageLoader;

	// Posts the reply message to the group's discussion.
	static void submitPost(GroupReply reply) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", reply.clientId));
		params.add(new BasicNameValuePair("email", reply.username));
		params.add(new BasicNameValuePair("password", reply.password));
		params.add(new BasicNameValuePair("discussionId", reply.group.getDiscussionId()));
		params.add(new BasicNameValuePair("groupId", reply.group.getGroupId()));
		params.add(new BasicNameValuePair("txtMessage", reply.message));
		// The form-encoded parameters become the request body; getBytes uses the platform default
		// charset.
		byte[] postBody = AppUtils.encodeParams(params).getBytes();
		String uri = AppUtils.buildHttpUrl(reply, StringIds.groupReplyUrl);
		// The activity acts as both the context and the callback, so onResponse or onError is
		// called on this screen.
		reply.task = new HttpRequestTask(reply, 1, uri, postBody, reply);
		reply.task.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task.cancel();
		}
	}

	@Override
	public final void onError() {
		Toast.makeText(GroupReply.this,"There was an error in submitting the post, Please try again!",Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onResponse(int statusCode, String result) {
    	// The answer "1" means the post was accepted. Finishing returns to the screen that opened
    	// this one; GroupDiscussions reloads its posts in onResume.
    	if(result.equals("1")) {
			Toast.makeText(GroupReply.this,
					"Post submitted succesfully", Toast.LENGTH_SHORT).show();
    		finish();
    	} else {
			Toast.makeText(GroupReply.this,
					"There was an error in submitting the post, Please try again!", Toast.LENGTH_SHORT).show();	
    	}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		inflateContent(LayoutIds.groupReply);
		setTitleRes(StringIds.replyTitle);
		imageLoader = new ImageLoader(this);
		new InstallationId(this);
		// The instance is created before the static getter is read; the instance itself is not
		// kept.
		this.clientId = InstallationId.getInstallationId();
		this.username = getIntent().getStringExtra("username");
		this.password = getIntent().getStringExtra("password");
		this.group = getIntent().getParcelableExtra("group");
		ImageView submitButton = (ImageView) findViewById(ViewIds.submitButton);
		messageField = (EditText) findViewById(ViewIds.messageField);
		messageField.setCursorVisible(true);
		messageField.setFocusable(true);
		submitButton.setOnClickListener(new ReplySubmitClickListener(this));
		((TextView) findViewById(ViewIds.replyGroupName)).setText(group.getName());
		((TextView) findViewById(ViewIds.replySubtitle)).setVisibility(View.GONE);
		ImageView image = (ImageView) findViewById(ViewIds.replyGroupImage);
		// The view is tagged with the same image value that is passed to display.
		image.setTag(group.getImage());
		imageLoader.display(group.getImage(), image, new ReplyImageOptions(this));
		image.setVisibility(View.VISIBLE);
	}

}
