/*
 * Shows one group post: its creator, date, title and summary, comment and like counts, and a list
 * of comment rows. onCreateView reads the group ID, the post ID and the membership flag from the
 * fragment arguments, looks up the views and creates four tasks. In onResume, if the apiClient
 * field of the base class is set, the fragment shows the loading state and starts the load task
 * through loadPostDetails. Results arrive in post and comments, and showPostDetails copies them
 * into the views, so both must be filled and onCreateView must already have run.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Comment;
import com.google.code.linkedinapi.schema.Comments;
import com.google.code.linkedinapi.schema.Post;
import com.talredex.Straxis.R;
import com.talredex.Straxis.Social.Linkedin.Activity.LinkedInLanding;

import java.text.SimpleDateFormat;

public class PostDetailFragment extends BaseFragment {

	/**
	 * These are the argument keys that onCreateView reads; callers must use the same strings.
	 */
	private static final String				GROUP_KEY		= "Group_Id";
	private static final String				POST_KEY		= "Post_Id";
	private static final String				MEMBER_KEY		= "isMember";
	private String							groupId;
	String									postId;
	boolean									isMember;
	TextView								creatorName;
	TextView								summaryView;
	Button									joinButton;
	Button									secondaryButton;
	TextView								commentCountView;
	TextView								dateView;
	View									separatorView;
	TextView								likesCountView;
	LinearLayout							commentsContainer;
	LinearLayout							likesContainer;
	private LoadPostTask					loadPostTask;
	/**
	 * This field holds the like task, whatever its name suggests.
	 */
	LikePostTask							loadCommentsTask;
	/**
	 * This field holds the unlike task.
	 */
	UnlikePostTask							loadLikesTask;
	/**
	 * This field holds the add-comment task.
	 */
	AddCommentTask							loadExtraTask;
	ImageView								creatorPicture;
	LayoutInflater							inflater;
	com.talredex.Straxis.Utils.ImageLoader imageLoader;
	Post 									post;
	Comments								comments;
	SimpleDateFormat						dateFormat;
	ScrollView								scrollView;
	LinearLayout							footerContainer;
	EditText commentInput;
	String									postUrl;
	/**
	 * Clicks on this listener go to a LikeClickListener, despite the field's name.
	 */
	View.OnClickListener joinClickListener = new LikeClickListener(this);
	/**
	 * Clicks on this listener go to a CommentClickListener, despite the field's name.
	 */
	View.OnClickListener bookmarkClickListener = new CommentClickListener(this);
	Handler handler = new PostDetailHandler(this);

	/**
	 * A liked post (true) shows the "unlike" string and false shows "like". Nothing changes while
	 * the fragment has no activity, because the strings come from it.
	 */
	static void updateJoinButton(PostDetailFragment fragment, boolean selected) {
		if ((LinkedInLanding) fragment.getActivity() != null) {
			if (selected) {
				fragment.joinButton.setText(((LinkedInLanding) fragment.getActivity()).getString(R.string.cmn_unlike));
			} else {
				fragment.joinButton.setText(((LinkedInLanding) fragment.getActivity()).getString(R.string.cmn_like));
			}
		}
	}

	/**
	 * An AsyncTask can execute only once, so a new task replaces the old one whenever the old one
	 * has already been started.
	 */
	final void loadPostDetails() {
		if (!loadPostTask.getStatus().equals(AsyncTask.Status.PENDING)) {
			loadPostTask = new LoadPostTask(this, (byte) 0);
		}
		loadPostTask.execute(new Void[0]);
	}

	/**
	 * Reads post.getComments() and post.getLikes() directly, so the post must carry both lists;
	 * the comment rows, however, come from the separate comments field.
	 */
	static void showPostDetails(PostDetailFragment fragment) {
		if (fragment.post.getCreator() != null) {
			// For a creator with first name "Ann" and no last name, the result is "Ann " with a
			// trailing space; with no first name, only the last name appears.
			StringBuilder builder = new StringBuilder("");
			if (fragment.post.getCreator().getFirstName() != null) {
				builder.append(fragment.post.getCreator().getFirstName()).append(" ");
			}
			if (fragment.post.getCreator().getLastName() != null) {
				builder.append(fragment.post.getCreator().getLastName());
			}
			fragment.creatorName.setText(builder.toString());
			fragment.creatorName.setTextColor(Color.GRAY);
			if (fragment.post.getCreator().getPictureUrl() != null) {
				fragment.creatorPicture.setTag(fragment.post.getCreator().getPictureUrl());
				com.talredex.Straxis.Utils.ImageLoader loader = fragment.imageLoader;
				String pictureUrl = fragment.post.getCreator().getPictureUrl();
				fragment.getActivity();
				loader.display(pictureUrl, fragment.creatorPicture, null);
			} else {
				// A creator without a picture URL gets the default profile image.
				fragment.creatorPicture.setBackgroundResource(R.drawable.default_profile);
			}
		} else {
			// With no creator, only the name is hidden; the picture view is left as it is.
			fragment.creatorName.setVisibility(View.GONE);
		}
		TextView dateView = fragment.dateView;
		long longValue = fragment.post.getCreationTimestamp();
		SimpleDateFormat dateFormat = fragment.dateFormat;
		dateView.setText(formatTimeAgo(longValue));
		// A blank line separates title from summary; a null title or summary prints as "null"
		// through string concatenation.
		fragment.summaryView.setText(fragment.post.getTitle() + "\n\n" + fragment.post.getSummary());
		// Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses into
		// links.
		Linkify.addLinks(fragment.summaryView, Linkify.ALL);
		// Both counts come from the post's own lists, which can differ from the comments list
		// shown below.
		fragment.commentCountView.setText("     Comment(" + fragment.post.getComments().getCommentList().size() + ")");
		fragment.likesCountView.setText(fragment.post.getLikes().getLikeList().size() + " likes this");
		// With an empty comments list, nothing below runs, so older rows stay and the container's
		// visibility is left unchanged.
		if (fragment.comments.getCommentList().size() > 0) {
			// Clearing the container first keeps rows from an earlier load from being shown twice.
			fragment.commentsContainer.removeAllViews();
			for (Comment comment : fragment.comments.getCommentList()) {
				View view = fragment.inflater.inflate(R.layout.linkedin_comment_row, null);
				TextView commentText = (TextView) view.findViewById(R.id.commentText);
				// Comment text is parsed as HTML before links are added to it.
				commentText.setText(Html.fromHtml(comment.getText()));
				Linkify.addLinks(commentText, Linkify.ALL);
				ImageView creatorImage = (ImageView) view.findViewById(R.id.commentCreatorImage);
				String pictureUrl = comment.getCreator().getPictureUrl();
				if (pictureUrl != null) {
					creatorImage.setTag(pictureUrl);
					com.talredex.Straxis.Utils.ImageLoader loader = fragment.imageLoader;
					fragment.getActivity();
					loader.display(pictureUrl, creatorImage, null);
				} else {
					creatorImage.setBackgroundResource(R.drawable.default_profile);
				}
				((TextView) view.findViewById(R.id.commentCreatorName))
						.setText(comment.getCreator().getFirstName() + " " + comment.getCreator().getLastName());
				((TextView) view.findViewById(R.id.commentCreatorHeadline)).setText(comment.getCreator().getHeadline());
				fragment.commentsContainer.addView(view);
			}
			fragment.commentsContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// getArguments() must be non-null here, and any key left unset yields null or false.
		groupId = getArguments().getString(GROUP_KEY);
		postId = getArguments().getString(POST_KEY);
		isMember = getArguments().getBoolean(MEMBER_KEY);
		// showPostDetails later inflates comment rows with this inflater, so the fragment must be
		// attached at this point.
		this.inflater = getActivity().getLayoutInflater();

		View layout = inflater.inflate(R.layout.linkedin_post_detail, container,
				false);
		creatorName = (TextView) layout.findViewById(R.id.postCreatorName);
		summaryView = (TextView) layout.findViewById(R.id.postDetailSummary);
		joinButton = (Button) layout
				.findViewById(R.id.postDetailJoinFollowButton);
		secondaryButton = (Button) layout
				.findViewById(R.id.postDetailPrimaryButton);
		commentCountView = (TextView) layout.findViewById(R.id.commentsCount);
		dateView = (TextView) layout.findViewById(R.id.linkedinPostDetailDate);
		separatorView = layout.findViewById(R.id.postDetailSeparatorView);
		likesCountView = (TextView) layout.findViewById(R.id.likesCount);
		commentsContainer = (LinearLayout) layout
				.findViewById(R.id.commentsContainer);
		likesContainer = (LinearLayout) layout.findViewById(R.id.likesListLayout);
		footerContainer = (LinearLayout) layout.findViewById(R.id.footerLayout);
		commentInput = (EditText) layout.findViewById(R.id.postDetailCommentInput);
		creatorPicture = (ImageView) layout.findViewById(R.id.postCreatorImage);
		scrollView = (ScrollView) layout.findViewById(R.id.linkednPostDetailScrollView);
		// The pattern gives year-month-day.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		imageLoader = new com.talredex.Straxis.Utils.ImageLoader(getActivity());

		// Fresh tasks are created each time the view is created; loadPostDetails replaces
		// loadPostTask once it has been started.
		loadPostTask = new LoadPostTask(this, (byte) 0);
		loadCommentsTask = new LikePostTask(this, (byte) 0);
		loadLikesTask = new UnlikePostTask(this);
		loadExtraTask = new AddCommentTask(this, (byte) 0);

		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each task is cancelled only while it is running, and all four must already exist, which
		// holds once onCreateView has run.
		if (loadPostTask.isRunning())
			loadPostTask.cancel(true);
		if (loadCommentsTask.isRunning())
			loadCommentsTask.cancel(true);
		if (loadLikesTask.isRunning())
			loadLikesTask.cancel(true);
		if (loadExtraTask.isRunning())
			loadExtraTask.cancel(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Without an API client, nothing is loaded and the loading state is not shown.
		if (apiClient != null) {
            setLoading(true);
            loadPostDetails();
        }
	}
}
