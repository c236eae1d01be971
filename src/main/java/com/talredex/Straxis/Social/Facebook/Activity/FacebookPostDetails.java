/*
 * Shows a single Facebook post, or a photo when the intent has no "post" extra but carries a
 * "photoid", together with its likes and comments. Every onResume calls requestAuth. Without a
 * shared access token, it first fetches an app token (call 0); onSuccess stores that token and
 * calls requestAuth again. With a token, it loads the post (call 1) or the photo (call 2), and
 * onSuccess parses the JSON and calls bindViews. bindViews turns the result into a one-item
 * postList, builds the list header once and refreshes the counts, the like state and the comments.
 * Like, unlike, comment and share go through FacebookRequests with the active session, and
 * resultChanged makes back navigation report RESULT_OK.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.google.gson.Gson;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Social.Facebook.Model.Photo;
import com.talredex.Straxis.Social.Facebook.Model.Post;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.Social.Facebook.adapters.PostAdapter;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FacebookPostDetails extends BaseFrameActivity implements RequestCallback {
	
	/**
	 * Set only in photo mode, from the "photoid" extra; it is both the Graph path for the photo
	 * and the like target.
	 */
	String photoId;
	private ListView commentList;
	SimpleDateFormat dateFormat;
	LinearLayout footerLayout;
	
	private TextView messageView, nameView, dateView;
	private View headerView;
	private ImageView postImage;
	private Button likeButton, commentButton;
	EditText commentInput;
	
	private Photo photo;
	Post post;
	private Post loadedPost;
	
	/**
	 * Holds at most the one item on show; bindViews clears it before adding and reads index 0 for
	 * the date and counts.
	 */
	private ArrayList<Post> postList;
	String title;
	boolean isPhoto;
	boolean resultChanged = false;
	
	private PostAdapter postAdapter;
	private AsyncRequestTask graphRequest;
	
	FacebookHelper session;
	ArrayList<String> imageUrls;
	ImageLoader imageLoader;
	
	/**
	 * Action name kept while a login is pending; performAction clears this and actionPending
	 * before it runs the action.
	 */
	String pendingAction;
	boolean actionPending = false;
	
	private View.OnClickListener postActionListener = new PostActionClickListener(this);
	private View.OnClickListener commentSubmitListener = new CommentSubmitClickListener(this);
	
	private void postComment(String postId, String message) {
		// postComment and shareOnFacebook both use commentCallback, and this flag is what tells
		// the two apart: true here, false for a share.
		isCommentRequest = true;
		progressBar.setVisibility(View.VISIBLE);
		FacebookRequests.commentOnPost(FacebookHelper.getActiveSession(), commentCallback, postId, message);
	}

	boolean isCommentRequest;

	/**
	 * postComment is private, so code outside this class can reach it only through this static
	 * method.
	 */
	static void submitComment(FacebookPostDetails details, String postId, String message) {
		details.postComment(postId, message);
	}

	/**
	 * An action is about to change the post, so going back reports RESULT_OK and the wall reloads
	 * it.
	 */
	final void prepareAction() {
		resultChanged = true;
	}
	public Handler handler = new PostDetailsHandler(this);
	
	private SessionListener sessionListener = new PostDetailsSessionListener(this);
	public final void registerListeners()
	{
		session.setListener(sessionListener);
		session.login(this);
	}
	
	static void resumePendingAction(FacebookPostDetails details, String action) {
		details.performAction(action);
	}

	// Runs the action ("share", "like", "unlike" or "comment") that was waiting for the login
	private void performAction(String action) {
		pendingAction = null;
		actionPending = false;
		// Names match without regard to case; an unknown name does nothing beyond clearing the
		// pending state.
		if (action.equalsIgnoreCase("share")) {
			shareOnFacebook(post);
		} else if (action.equalsIgnoreCase("like")) {
			likeOnFacebook(isPhoto ? photoId : post.getId());
		} else if (action.equalsIgnoreCase("unlike")) {
			unlikeOnFacebook(isPhoto ? photoId : post.getId());
		} else if (action.equalsIgnoreCase("comment")) {
			// The comment text is read from the input box at the moment the action runs, not when
			// it was queued.
			postComment(post.getId(), commentInput.getText().toString());
		}
	}
	
	@Override
	public final void onSuccess(int callId, String data) {
		Gson gson = new Gson();
		switch (callId) {
		case 0:
			Log.d("FacebookPostDetails","Auth Response received");
			// The app-token response is read as key=value, e.g. "access_token=abc" gives "abc";
			// requestAuth then runs again and takes the load branch.
			FacebookRequests.accessToken = data.split("=")[1];
			Log.d("FacebookPostDetails", "Auth Key received");
			requestAuth();
			break;
		case 1:
			// Post loaded (call 1): the JSON is parsed into loadedPost and the views are rebound.
			loadedPost = gson.fromJson(data, Post.class);
			bindViews();
			break;
		case 2:
			// Photo loaded (call 2): the JSON is parsed into photo and the views are rebound.
			photo = gson.fromJson(data, Photo.class);
			bindViews();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onError(int callId, int statusCode, String errorMessage) {
		Log.d("FacebookPostDetails", "Request " + callId + " failed: " + statusCode + " " + errorMessage);
		progressBar.setVisibility(View.INVISIBLE);
		Toast.makeText(this, "Could not load. Please try again.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set only after an action changed the post; otherwise the screen closes with
		// no result set.
		if (resultChanged)
			setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	private Request.Callback commentCallback = new CommentCallback(this);

	private Request.Callback likeShareCallback = new LikeShareCallback(this);

	private void requestPost() {
		Bundle params = new Bundle();
		params.putString("access_token", FacebookRequests.accessToken);
		// summary(true) on likes and comments asks for total counts, which bindViews reads through
		// getSummary().
		params.putString("fields", "id,name,from,to,message,description,full_picture,picture,link,caption,created_time,updated_time,likes.summary(true),comments.summary(true)");
		graphRequest = new AsyncRequestTask(1, getString(StringIds.facebook_graph_url) + post.getId(), "GET", params, this);
		graphRequest.start();

	}

	private View.OnClickListener photoClickListener = new PostPhotoClickListener(this);

	/**
	 * Redraws the like and comment counts from the loaded post; the reload the handler starts
	 * brings the new values.
	 */
	static void refreshCounts(FacebookPostDetails details) {
		details.bindViews();
	}

	/**
	 * Redraws the comment list from the loaded post or photo.
	 */
	static void refreshComments(FacebookPostDetails details) {
		details.bindViews();
	}

	private void bindViews() {
		// Locals let a photo be shown through a Post built for the purpose, without changing
		// loadedPost.
		Post srcPost = loadedPost;
		Photo srcPhoto = photo;
		// A photo is shown through a Post built from its fields
		if (isPhoto && srcPhoto != null) {
			postList.clear();
			srcPost = new Post();
			srcPost.setId(srcPhoto.getId());
			srcPost.setCreatedTime(srcPhoto.getUpdatedTime());
			srcPost.setName(srcPhoto.getName());
			srcPost.setComments(srcPhoto.getComments());
			srcPost.setFrom(srcPhoto.getFrom());
			srcPost.setLikes(srcPhoto.getLikes());
			postList.add(srcPost);
		} else if (srcPost != null) {
			postList.clear();
			postList.add(srcPost);
		}
		
		// In photo mode the title is the photo's name; a post uses its own name, or the author's
		// name when it has none.
		title = (isPhoto ? srcPhoto.getName() : (srcPost.getName() != null ? srcPost.getName() : srcPost.getFrom().getName()));
		setTitleText(title);

		
		// The header is built only once, from the adapter's first row; later binds reuse the kept
		// views, and the count check stops a second header from being added on each reload.
		if(commentList.getHeaderViewsCount() == 0) { 
			postAdapter = new PostAdapter(this,LayoutIds.postItem, postList, FacebookRequests.profile.getThumbnailUrl());
			postAdapter.setCurrentUserId(FacebookRequests.data.getId());
			postAdapter.setItemClickListener(postActionListener);
			headerView = postAdapter.getView(0, null, null);

			postImage = (ImageView) headerView.findViewById(ViewIds.postPhoto);
			// nameView is bound to the likes-count view, and messageView below to the
			// comments-count view.
			nameView = (TextView) headerView.findViewById(ViewIds.likesCount);
			
			
			nameView.setTextColor(getResources().getColor(ColorIds.likes_text));
			
			messageView = (TextView) headerView.findViewById(ViewIds.commentsCount);
			likeButton = (Button) headerView.findViewById(ViewIds.likeButton);
			dateView = (TextView) headerView.findViewById(ViewIds.postDate);
			
			// Added as a header that cannot be selected (data null, isSelectable false).
			commentList.addHeaderView(headerView, null, false);
		}
		commentInput = (EditText) findViewById(ViewIds.comment_input);
		commentButton = (Button) findViewById(ViewIds.comment_button);
		commentButton.setOnClickListener(commentSubmitListener);
		
		// Text and tag are reset on every bind, so a like that was removed shows "Like" again; the
		// loop below switches to "Unlike" when the current user's id is among the likers.
		likeButton.setText("Like");
		likeButton.setTag("0|like");

		String photoUrl, mediumPhotoUrl, fullSizedPhotoUrl;
		mediumPhotoUrl = (isPhoto ? photo.getPicture() : loadedPost.getPicture());
		fullSizedPhotoUrl = (isPhoto ? photo.getSource() : loadedPost.getFullPicture());
		
		// imageUrls gets the full-size URL when there is one, and the medium URL otherwise.
		photoUrl = (fullSizedPhotoUrl == null ? mediumPhotoUrl : fullSizedPhotoUrl);
		
		// Use the normal-size image instead of the small thumbnail
		if (photoUrl != null
				&& (photoUrl.endsWith("_s.png") || photoUrl.endsWith("_s.jpg"))) {
			// e.g. ".../x_s.jpg" becomes ".../x_n.jpg"; only URLs ending in _s.png or _s.jpg are
			// changed.
			photoUrl = photoUrl.replace("_s.jpg", "_n.jpg").replace("_s.png", "_n.png");
		}
		imageUrls.clear();
		imageUrls.add(photoUrl);
		
		// The header always shows the medium URL; only posts, not photos, get the tap listener on
		// the image.
		if (!TextUtils.isEmpty(mediumPhotoUrl)) {
			postImage.setTag(mediumPhotoUrl);
			imageLoader.displayAnimated(mediumPhotoUrl, postImage, null, 0);
			postImage.setVisibility(View.VISIBLE);
			if (!isPhoto) {
				postImage.setOnClickListener(photoClickListener);
			}
		}

		if (postList.get(0).getLikes() != null) {
			for (Data d : postList.get(0).getLikes().getData()) {
				if (d.getId().equals(FacebookRequests.data.getId())) {
					likeButton.setText("Unlike");
					likeButton.setTag("0|unlike");
				}
			} 
		}
		
		
		
		// For a photo this is its updated time, copied into createdTime above.
		dateView.setText(AppUtils.formatShortTimeAgo(postList.get(0).getCreatedTime(), dateFormat));
		
		// Counts come from the summary totals, not from the size of the data lists; a missing
		// likes object counts as 0, so 3 likes reads "3 People like this".
		int likesCount =  (postList.get(0).getLikes() != null ? postList.get(0).getLikes().getSummary().getTotalCount() : 0);
		nameView.setText(likesCount + " People like this");
		
		int commentsCount =  ((postList.get(0).getComments() != null && postList.get(0).getComments().getSummary() != null) ? postList.get(0).getComments().getSummary().getTotalCount() : 0);
		messageView.setText(commentsCount + " Comments");
		
		PostLikesAdapter adapter = null;
		
	      // Comment rows come from the loaded post or photo; with no comments the adapter stays
	      // null, and the list shows only the header.
	      if (!isPhoto) { 
	    	  if (loadedPost.getComments() != null && loadedPost.getComments().getData().size() > 0) { 
	    		  adapter = new PostLikesAdapter(this, this, LayoutIds.facebook_comment_item, loadedPost.getComments().getData());
	    	  } 
	      } else if (photo.getComments() != null && photo.getComments().getData().size() > 0) {
	    	  adapter = new PostLikesAdapter(this, this, LayoutIds.facebook_comment_item, photo.getComments().getData());
	      }
	      
	      commentList.setAdapter(adapter);
	      progressBar.setVisibility(View.INVISIBLE);
	 }
	
	/**
	 * Posts the item to the user's feed: message and author name are always sent, while link,
	 * caption, description and picture are added only when not empty.
	 */
	protected final void shareOnFacebook(Post post1) {
		Bundle params = new Bundle();
		params.putString("message", post1.getMessage());
		if (!TextUtils.isEmpty(post1.getLink()))
			params.putString("link", post1.getLink());
		if (!TextUtils.isEmpty(post1.getCaption()))
			params.putString("caption", post1.getCaption());
		if (!TextUtils.isEmpty(post1.getDescription()))
			params.putString("description", post1.getDescription());
		if (!TextUtils.isEmpty(post1.getPicture()))
			params.putString("picture", post1.getPicture());
		params.putString("name", post1.getFrom().getName());
		isCommentRequest = false;
		FacebookRequests.postToFeed(FacebookHelper.getActiveSession(), commentCallback, params);
	}
	
	/**
	 * Tells likeShareCallback whether it is answering a like or an unlike request.
	 */
	boolean isUnlikeRequest;
	
	final void likeOnFacebook(String targetId) {
		progressBar.setVisibility(View.VISIBLE);
		isUnlikeRequest = false;
		FacebookRequests.likePost(FacebookHelper.getActiveSession(), likeShareCallback, targetId);
	}
	
	protected final void unlikeOnFacebook(String targetId) {
		progressBar.setVisibility(View.VISIBLE);
		isUnlikeRequest = true;
		FacebookRequests.unlikePost(FacebookHelper.getActiveSession(), likeShareCallback, targetId);
	}

	View.OnClickListener likeToggleListener = new LikeToggleClickListener(this);
	
	/**
	 * Without a token, it asks oauth/access_token for an app token using client credentials (call
	 * 0), and onSuccess calls this method again. With a token, it loads the post (call 1) or the
	 * photo (call 2).
	 */
	protected final void requestAuth() {
		progressBar.setVisibility(View.VISIBLE);
		if ( FacebookRequests.accessToken == null) {
			Bundle params = new Bundle();
			params.putString("client_id", getString(StringIds.facebook_app_id));
			params.putString("client_secret", getString(StringIds.facebookAppSecret));
			params.putString("grant_type", "client_credentials");
			Log.d("FacebookPostDetails", "Facebook Key Request Fired");
			graphRequest = new AsyncRequestTask(0, getString(StringIds.facebook_graph_url) + "oauth/access_token", "GET", params, this);
			graphRequest.start();
		} else {
			if (!isPhoto)
				requestPost();
			else {
				Bundle params = new Bundle();
				params.putString("access_token", FacebookRequests.accessToken);
				// The photo field list adds images and source; bindViews uses source as the
				// full-size URL.
				params.putString("fields", "id,name,from,name,images,picture,source,link,updated_time,likes.summary(true),comments.summary(true)");
				graphRequest = new AsyncRequestTask(2, getString(StringIds.facebook_graph_url) + photoId, "GET", params, this);
				graphRequest.start();
			}
		}
	}
	
	@Override
	protected void onBackButtonPressed(View v) {
		// Same result rule as onBackPressed, for the frame's own back button.
		if (resultChanged)
			setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(LayoutIds.facebook_post_details);
		
		imageLoader = new ImageLoader(this);
		
		
		setTitle("Post");
		// Capacity 1, because the list only ever holds the item on show.
		postList = new ArrayList<Post>(1);
		post = getIntent().getParcelableExtra("post");
		
		// No "post" extra means photo mode; isPhoto stays false whenever a post is given.
		if (post == null) {
			isPhoto = true;
			photoId =  getIntent().getStringExtra("photoid");
		}
		
		setTitleText((isPhoto ? "Photo" : "Post"));
		commentList = (ListView)findViewById(ViewIds.comment_list);
		footerLayout = (LinearLayout) findViewById(ViewIds.footer_layout);
		if (layoutMode != LayoutIds.frame_layout_no_tabbar) {
			// Layouts other than the no-tab-bar frame get 40 × uiScale of bottom padding, cut down
			// to an int, e.g. 60 px at scale 1.5.
			int padding = (int) (40 *
					ApplicationController.uiScale);
			footerLayout.setPadding(0,0,0,padding);
		} else {
			footerLayout.setPadding(0,0,0,0);
		}
		footerLayout.setVisibility(View.INVISIBLE);
		// Pattern with a numeric zone offset (Z), passed with each created time to
		// formatShortTimeAgo.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		AppUtils.updateListFocus(commentList);
		
		session = FacebookHelper.getInstance((Context) frameActivity);
		
		imageUrls = new ArrayList<String>();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels the last Graph request started by this screen.
		if (graphRequest != null)
			graphRequest.cancel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		progressBar.setVisibility(View.VISIBLE);
		// Loading again on every resume refreshes the counts and comments after returning from
		// another screen.
		requestAuth();
	}

}
