/*
 * Shows one discussion post or, when started with "compose" true, a blank compose form for a new
 * post. In view mode onCreate reads the post from "selPost". onResume then fills the subject, the
 * date converted from ISO UTC to a display format, the HTML body and the author's avatar, loaded
 * through ImageLoader. In compose mode, topicId and forumId come from extras, the header and reply
 * button are hidden, and the compose layout is shown. sendReply POSTs a JSON body to the given
 * URL, sets result 1 when a response arrives or 0 on a network exception, and finishes. D2LPosts
 * reloads its list when it receives result 1.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.R;
import com.talredex.Straxis.Desire2Learn.Model.Posts.Post;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.TargetSize;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class D2LPostsDetails extends BaseDesire2Learn {

	private TextView titleText;
	private TextView bodyText;
	private TextView dateText;
	private ImageView avatarImage;
	private RelativeLayout headerLayout;
	RelativeLayout composeLayout;
	EditText subjectInput;
	EditText messageInput;
	Post post;
	int topicId;
	int forumId;
	private int postingUserId;
	/**
	 * Holds the value of post.getPostId(), not a user id.
	 */
	private int authorId;
	private ImageLoader imageLoader;
	private Button replyButton;
	private Button sendButton;
	private Button cancelButton;
	/**
	 * Read from the "compose" extra, default false; when true, onResume skips all view-mode
	 * filling.
	 */
	boolean composing;
	private View rootView;
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	// The trailing Z means UTC.
	{ isoDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC")); }
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat(
			"EEE. MMM dd, yyyy hh:mm:ss a");
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = new ImageLoader(this.frameActivity);
		post = getIntent().getParcelableExtra("selPost");
		composing = getIntent().getBooleanExtra("compose", false);
		inflater = (LayoutInflater) frameActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.d2lpostsdetails, null);

		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.d2lpostsdetails_header);
		titleText = (TextView) rootView
				.findViewById(R.id.d2lpostsdetails_titletext);
		dateText = (TextView) rootView
				.findViewById(R.id.d2lpostsdetails_datetext);
		bodyText = (TextView) rootView.findViewById(R.id.d2lpostsdetails_body);
		avatarImage = (ImageView) rootView
				.findViewById(R.id.d2lpostsdetails_avatarimage);
		replyButton = (Button) rootView
				.findViewById(R.id.d2lpostsdetails_replybutton);
		replyButton.setOnClickListener(new ReplyClickListener(this));

		composeLayout = (RelativeLayout) rootView
				.findViewById(R.id.d2lposts_details_compose);
		subjectInput = (EditText) rootView
				.findViewById(R.id.d2lposts_details_subjectinput);
		messageInput = (EditText) rootView
				.findViewById(R.id.d2lposts_details_message);
		sendButton = (Button) rootView
				.findViewById(R.id.d2lposts_details_replybutton);
		sendButton.setOnClickListener(sendClickListener);
		cancelButton = (Button) rootView
				.findViewById(R.id.d2lposts_details_cancelbutton);
		cancelButton.setOnClickListener(new CloseClickListener(this));

		contentLayout.addView(rootView);

		// The post fills ids and title first; compose mode then overwrites topicId and forumId
		// from extras, defaulting to -1 when absent.
		if (post != null) {
			forumId = post.getForumId();
			topicId = post.getTopicId();
			postingUserId = post.getPostingUserId();
			authorId = post.getPostId();
			Log.d("D2LPosts", "parent post id" + post.getParentPostId());
			setTitleText(post.getSubject());
		}
		if (composing) {
			topicId = getIntent().getIntExtra("topicId", -1);
			forumId = getIntent().getIntExtra("forumId", -1);
			headerLayout.setVisibility(View.GONE);
			composeLayout.setVisibility(View.VISIBLE);
			replyButton.setVisibility(View.GONE);
			setTitleText("Compose");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// In compose mode onResume does nothing beyond the base call.
		if (!composing) {
			if (post != null) {
				progressBar.setVisibility(View.VISIBLE);

				// The avatar path uses postingUserId, e.g. user 57 gives
				// "/d2l/api/lp/1.2/profile/user/57/image", signed as an authenticated GET.
				String imageUrl = session.createAuthenticatedUri(
						"/d2l/api/lp/1.2/profile/user/" + postingUserId + "/image",
						"GET").toString();
				avatarImage.setTag(imageUrl);
				Log.d("Post", "use pic url " + imageUrl);
				imageLoader.setPlaceholder(R.drawable.d2l_default_profile);
				imageLoader.display(imageUrl, avatarImage, imageCallback);
				titleText.setText(post.getSubject());
				try {

					// The time is read as UTC and shown in the device's time zone. A date that
					// does not match throws ParseException and
					// leaves dateText unchanged.
					Date date = isoDateFormat.parse(post.getDatePosted());
					String dateString = displayDateFormat.format(date);
					dateText.setText(dateString);
				} catch (ParseException exc) {
					// the date stays empty when it cannot be parsed
				}
				// The message text is treated as HTML, so markup is rendered rather than shown as
				// tags.
				bodyText.setText(Html.fromHtml(post.getMessage().getText()));

			}
			// Runs whenever not composing, so the bar is hidden even when no post was passed.
			progressBar.setVisibility(View.GONE);
		}

	}

	private OnClickListener sendClickListener = new SendPostClickListener(this);
	private TargetSize imageCallback = new PostDetailsStyle(this);

	/**
	 * Uses a fresh HttpClient with 10000 ms connect and socket timeouts and sends content as a
	 * UTF-8 JSON entity. The outcome depends only on whether the request completed: any response
	 * sets result 1, and a ClientProtocolException or IOException sets result 0. The connection
	 * manager is shut down in finally, and finish() runs on every path that returns normally.
	 */
	final void sendReply(String url, String content) {
		Intent endIntent = new Intent();
		BasicHttpParams httpParams = new BasicHttpParams();
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		try {
			HttpPost method = new HttpPost(url);
			method.setHeader("Content-type", "application/json");
			// The string is encoded as UTF-8.
			StringEntity entity = new StringEntity(content, HTTP.UTF_8);
			entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			method.setEntity(entity);
			HttpResponse response = httpClient.execute(method);
			// The response body is read to a string before the finally block shuts the connection
			// manager down.
			String result = EntityUtils.toString(response.getEntity());
			int code = response.getStatusLine().getStatusCode();
			// Only a 200 hides the progress bar and shows the success toast; any other status
			// still falls through to setResult(1).
			if (code == 200) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(frameActivity, "Reply Successfull",
						Toast.LENGTH_SHORT).show();
			}
			Log.i("tag", result);
			// Result 1 is what D2LPosts.onActivityResult checks before clearing and
			// force-reloading its list.
			setResult(1, endIntent);

		} catch (ClientProtocolException e) {
			setResult(0, endIntent);
		} catch (IOException e) {
			setResult(0, endIntent);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		finish();
	}

}
