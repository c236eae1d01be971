/*
 * Shows a Facebook page's wall with a header for the page profile and a list that switches between
 * the page's posts and its albums. On resume it downloads the module's social data, which names
 * the page, and then chains Graph requests through onSuccess: app token, current user, page
 * profile, and then posts or albums. The token, user, profile and page id are kept as static
 * fields on FacebookRequests, so a later refresh skips steps that are already done. Taps on a
 * post's action views carry an "index|action" tag that handlePostAction turns into a share, like,
 * unlike or details request. After a post changes, request 6 reloads that one post and swaps it
 * into the feed, the adapter and any open photo dialog.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.Request;
import com.google.gson.Gson;
import com.talredex.Straxis.Common.Activity.BaseFrameActivity;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.FacebookPermission;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfig;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionConfigBuilder;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionHelper;
import com.talredex.Straxis.GlobalShare.Services.facebook.SessionListener;
import com.talredex.Straxis.Social.Facebook.FacebookRequests;
import com.talredex.Straxis.Social.Facebook.Model.AlbumResponse;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Social.Facebook.Model.Post;
import com.talredex.Straxis.Social.Facebook.Model.PostResponse;
import com.talredex.Straxis.Social.Facebook.Model.Profile;
import com.talredex.Straxis.Social.Facebook.Model.SocialData;
import com.talredex.Straxis.Social.Facebook.Utils.AsyncRequestTask;
import com.talredex.Straxis.Social.Facebook.Utils.RequestCallback;
import com.talredex.Straxis.Social.Facebook.adapters.AlbumAdapter;
import com.talredex.Straxis.Social.Facebook.adapters.PostAdapter;
import com.talredex.Straxis.Social.Facebook.parser.FacebookSocialHandler;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.Utils.LoadCallback;
import com.talredex.Straxis.Utils.TargetSize;
import com.talredex.Straxis.Utils.ZoomableImageView;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.StyleIds;
import com.talredex.Straxis.loader.DownloadTask;
import com.talredex.Straxis.loader.StatusCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives Graph results keyed by request id (1 token, 2 posts, 3 page profile, 4 albums, 5
 * current user, 6 single post) and the social-data download status. The listener fields are helper
 * classes built with this wall, and they reach its package-private fields and static helpers.
 */
public class FacebookWall
  extends BaseFrameActivity
  implements RequestCallback, StatusCallback
{
  private TextView nameText;
  private TextView categoryText;
  private TextView likesText;
  private TextView peopleHereText;
  TextView likeButton;
  private TextView shareButton;
  private ListView feedList;
  private TextView albumsTab;
  private TextView postsTab;
  ImageLoader imageLoader;
  /**
   * Set by handlePostAction from the tapped index; onActivityResult reloads this post when the
   * details screen returns RESULT_OK.
   */
  String selectedPostId;
  LayoutInflater inflater;
  private View headerView;
  private Parcelable listState;
  String[] requestArgs;
  private DownloadTask dataLoader;
  private FacebookSocialHandler socialDataStore;
  private SocialData socialData;
  private Drawable likeIcon;
  FacebookHelper sessionManager;
  /**
   * Set just before a like or unlike request starts, so the shared likeCallback can tell which of
   * the two it is answering.
   */
  boolean isUnlike;
  boolean hasShareArgs;
  /**
   * Remembered by connectSession when it is given non-null arguments; a null call leaves the
   * earlier value in place.
   */
  String[] pendingArgs;
  Post selectedPost;
  protected WallPagingAdapter postAdapter;
  ProgressBar loadingBar;
  LinearLayout actionLayout;
  /**
   * Kept so that a new zoom first cancels one that is still running.
   */
  Animator zoomAnimator;
  Dialog photoDialog;
  View pendingView;
  /**
   * Theme colour at 40 percent brightness, painted on the tab whose list is showing, while the
   * other tab gets the full theme colour.
   */
  private int dimmedColor;
  private int moduleId;
  View.OnTouchListener touchListener;
  protected WallEndlessAdapter albumAdapter;
  /**
   * Holds only the most recently started request; each request method overwrites it.
   */
  AsyncRequestTask request;
  PostResponse feed;
  AlbumResponse albums;
  RelativeLayout headerLayout;
  private ImageView pictureView;
  /**
   * Holds 4 while albums are wanted but not yet shown; onSuccess cases 3 and 4 check it.
   * Integer.valueOf is needed on removal so remove drops the value rather than an index.
   */
  List<Integer> pendingRequests = new ArrayList<>();
  /**
   * Read by refresh to pick the tab to rebuild; showPosts sets it back to false.
   */
  boolean showingAlbums = false;
  ZoomableImageView zoomImage = null;
  Bitmap photoBitmap = null;
  private View.OnClickListener postsTabListener = new WallClickListener(this);
  private View.OnClickListener albumsTabListener = new PhotosClickListener(this);
  private View.OnClickListener likeClickListener = new LikeSwitchClickListener(this);
  private View.OnClickListener shareClickListener = new CheckinClickListener(this);
  View.OnClickListener itemClickListener = new PostClickListener(this);
  private View.OnClickListener menuListener = new WallPostClickListener(this);
  Runnable refreshTask = new WallImageRunnable(this);
  private LoadCallback coverLoadListener = new WallImageMessageCallback(this);
  Handler uiHandler = new Handler(new WallBackgroundHandler(this));
  private View.OnClickListener logoutListener = new LogoutClickListener(this);
  private SessionListener sessionListener = new WallSessionCallback(this);
  Handler facebookHandler = new Handler(new WallResultHandler(this));
  Request.Callback likeCallback = new LikeRequestCallback(this);
  Request.Callback shareCallback = new ShareRequestCallback(this);
  /**
   * Size providers handed to imageLoader; pictureCallback sizes the profile picture and
   * coverCallback sizes the cover image.
   */
  private TargetSize photoCallback = new SmallSizeProvider(this);
  private TargetSize pictureCallback = new MediumSizeProvider(this);
  private TargetSize coverCallback = new LargeSizeProvider(this);

  /**
   * Always returns false, so a caller can clear the flag and return the result in one expression.
   */
  static boolean clearUnlikeFlag(FacebookWall wall)
  {
    wall.isUnlike = false;
    return false;
  }

  /**
   * Builds the full-screen dialog showing the picture of the given post.
   */
  static Dialog createPhotoDialog(FacebookWall wall, Post post, int index)
  {
    Dialog dialog;
    // A null post yields a null dialog and leaves every field of the wall untouched.
    if (post == null)
    {
      dialog = null;
    }
    else
    {
      // The dialog is stored on the wall because updateLikeButton, zoomImageFromThumb and
      // onSuccess case 6 all read it from there.
      wall.photoDialog = new Dialog(wall.frameActivity, android.R.style.Theme_Translucent_NoTitleBar);
      wall.photoDialog.setTitle(null);
      wall.photoDialog.setOnShowListener(new WallDialogShowListener(wall));
      wall.photoDialog.setOnDismissListener(new WallDismissListener(wall));
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        wall.photoDialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
      } else {
        // On newer versions the back key does not cancel the dialog; zoomImageFromThumb installs a
        // key listener on it instead.
        wall.photoDialog.setCancelable(false);
      }
      View view = wall.inflater.inflate(LayoutIds.photoDialog, null);
      view.findViewById(ViewIds.photoDialogRoot)
          .setBackgroundColor(wall.getResources().getColor(ColorIds.photoBackground));
      wall.zoomImage = (ZoomableImageView) view.findViewById(ViewIds.zoomImage);
      wall.loadingBar = (ProgressBar) view.findViewById(ViewIds.zoomProgress);
      String url = post.getPicture();
      // Ask for the normal-size image instead of the small thumbnail
      if (url.endsWith("_s.png") || url.endsWith("_s.jpg")) {
        // For example "abc_s.jpg" becomes "abc_n.jpg". The replace acts on every occurrence in the
        // URL, not only the ending.
        url = url.replace("_s.jpg", "_n.jpg").replace("_s.png", "_n.png");
      }
      wall.zoomImage.setTag(url);
      wall.imageLoader.fetch(url, null, new WallBitmapCallback(wall));
      wall.touchListener = new WallTouchListener(wall);
      view.setOnTouchListener(wall.touchListener);
      wall.actionLayout = (LinearLayout) view.findViewById(ViewIds.photoActions);
      wall.actionLayout.setVisibility(View.VISIBLE);
      RelativeLayout commentLayout = (RelativeLayout) view.findViewById(ViewIds.commentLayout);
      TextView commentButton = (TextView) view.findViewById(ViewIds.commentButton);
      // The lowercased button text becomes the action; any action other than share, like or unlike
      // makes handlePostAction open the post details screen.
      commentButton.setTag(index + "|" + commentButton.getText().toString().toLowerCase());
      commentLayout.setTag(index + "|" + commentButton.getText().toString().toLowerCase());
      commentLayout.setOnClickListener(wall.itemClickListener);
      commentButton.setOnClickListener(wall.itemClickListener);
      wall.photoDialog.setContentView(view);
      // Must come after photoDialog is assigned, since updateLikeButton looks its views up in that
      // dialog.
      wall.updateLikeButton(post, index);
      dialog = wall.photoDialog;
    }
    return dialog;
  }

  /**
   * Turns a count into a short label, followed by a space and a newline so the caption sits on the
   * next line. Examples: 1500 gives "1.5K", 2,500,000 gives "2.5M", 1,000,000 gives "1.0M" and 42
   * gives "42". Values of exactly 1000 stay unscaled.
   */
  private static String formatCount(float paramFloat)
  {
    String result;
    if (paramFloat > 1000.0F)
    {
      float thousands = paramFloat / 1000.0F;
      result = thousands >= 1000.0F ? roundOneDecimal(thousands / 1000.0F) + "M \n" : roundOneDecimal(thousands) + "K \n";
    }
    else
    {
      // The cast truncates, so 999.7 shows as "999".
      result = (int) paramFloat + " \n";
    }
    return result;
  }

  /**
   * Whether the current user appears in the post's likes decides the label, and the lowercased
   * label becomes the action in the tag, so the button always sends the opposite of the shown
   * state. FacebookRequests.data must be set whenever the post has likes.
   */
  private void updateLikeButton(Post paramPost, int paramInt)
  {
    // Looks its views up in photoDialog, so it may run only while that dialog exists; onSuccess
    // case 6 checks for this.
    Button localButton = (Button)photoDialog.findViewById(ViewIds.likeButton);
    RelativeLayout localRelativeLayout = (RelativeLayout)photoDialog.findViewById(ViewIds.likeLayout);
    localButton.setText("Like");
    // mutate gives this button its own drawable state, so the tint does not reach other views that
    // share the same drawable.
    Drawable localDrawable = localButton.getCompoundDrawables()[0].mutate();
    localDrawable.clearColorFilter();
    // The label and icon are reset to plain Like first, so a dialog that is reused does not keep
    // an earlier Unlike.
    localButton.setCompoundDrawables(localDrawable, null, null, null);
    if (paramPost.getLikes() != null)
    {
      for (Data like : paramPost.getLikes().getData())
      {
        // Stops at the first like whose id matches the current user.
        if (like.getId().equals(FacebookRequests.data.getId()))
        {
          localButton.setText("Unlike");
          Drawable tintedDrawable = localDrawable.mutate();
          tintedDrawable.setColorFilter(frameActivity.getResources().getColor(ColorIds.themeColor), PorterDuff.Mode.SRC_IN);
          localButton.setCompoundDrawables(tintedDrawable, null, null, null);
          break;
        }
      }
    }
    // For example, a liked post at index 3 gets the tag "3|unlike", which the click listener
    // passes on as the next action.
    localButton.setTag(paramInt + "|" + localButton.getText().toString().toLowerCase());
    localRelativeLayout.setTag(paramInt + "|" + localButton.getText().toString().toLowerCase());
    localRelativeLayout.setOnClickListener(itemClickListener);
    localButton.setOnClickListener(itemClickListener);
  }

  private void showProfile(Profile profile)
  {
    // A null profile changes nothing in the header.
    if (profile != null)
    {
      nameText.setText(profile.getName());
      StringBuffer buffer = new StringBuffer();
      if (profile.getCategoryList() != null)
      {
        for (Profile.Category category : profile.getCategoryList()) {
          // Names are joined with a trailing space, so ["Museum", "Park"] shows "Museum Park ".
          // With neither a list nor a category, the old text stays.
          buffer.append(category.getName()).append(" ");
        }
        categoryText.setText(buffer);
      }
      else if (!TextUtils.isEmpty(profile.getCategory()))
      {
        categoryText.setText(profile.getCategory());
      }
      // Every "_t" in the thumbnail URL becomes "_n", and the rewritten URL is both the tag and
      // the address that is loaded.
      pictureView.setTag(profile.getThumbnailUrl().replace("_t", "_n"));
      Log.d("FacebookWall", "picure url " + profile.getThumbnailUrl().replace("_t", "_n")
          + (profile.getCover() != null ? " cover link " + profile.getCover().getSource() : ""));
      if (profile.getThumbnailUrl() != null && !profile.getThumbnailUrl().isEmpty()) {
        imageLoader.display(profile.getThumbnailUrl().replace("_t", "_n"), pictureView, pictureCallback);
      }
      if (profile.getCover() != null)
      {
        // With a cover, the header colours are left as they are; without one, the name and
        // category switch to the header text colour.
        imageLoader.fetch(profile.getCover().getSource(), coverCallback, coverLoadListener);
      }
      else
      {
        nameText.setTextColor(frameActivity.getResources().getColor(ColorIds.headerText));
        categoryText.setTextColor(frameActivity.getResources().getColor(ColorIds.headerText));
      }
      // The counts come from FacebookRequests.profile, not from the profile argument.
      likesText.setText(styleCount(formatCount((float) FacebookRequests.profile.getLikes())) + "Likes");
      // formatCount ends in " \n", so the caption goes on its own line under the bold count; for
      // example 2,500,000 shows "2.5M" above "Likes".
      peopleHereText.setText(styleCount(formatCount((float) FacebookRequests.profile.getWereHereCount())) + " were here");
    }
  }

  private void loadPost(String paramString)
  {
    // Without a token, only the token request starts; its success carries on with the user and
    // page chain, not with this post.
    if (FacebookRequests.accessToken == null)
    {
      requestAppToken();
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("access_token", FacebookRequests.accessToken);
    localBundle.putString("fields", "id,from,to,message,description,picture,link,caption,created_time,updated_time,likes.summary(true),comments.summary(true)");
    // Id 6 routes the reply to onSuccess case 6. The fields ask for like and comment summaries, so
    // the reloaded counts are current.
    request = new AsyncRequestTask(6, getString(StringIds.facebook_graph_url) + paramString, "GET", localBundle, this);
    request.start();
  }

  /**
   * Drives the page-level like button in the header, not the one in the photo dialog.
   */
  private void setLikeState(boolean paramBoolean)
  {
    likeButton.setText(paramBoolean ? "Unlike" : "Like");
    // The filter is cleared before the optional tint, so switching back to Like removes the
    // colour.
    likeIcon.clearColorFilter();
    if (paramBoolean)
    {
      likeIcon = likeIcon.mutate();
      likeIcon.setColorFilter(getResources().getColor(ColorIds.themeColor), PorterDuff.Mode.SRC_IN);
    }
    likeButton.setCompoundDrawables(likeIcon, null, null, null);
  }

  private static float roundOneDecimal(float paramFloat)
  {
    // The factor is 10; for example 2.46 becomes 24.6, rounds to 25 and divides back to 2.5, and
    // 1.25 becomes 12.5, which rounds up to 13, giving 1.3.
    float factor = (float)Math.pow(10.0D, 1.0D);
    return Math.round(paramFloat * factor) / factor;
  }

  /**
   * The size is 24 pixels.
   */
  private static SpannableString styleCount(String paramString)
  {
    SpannableString localSpannableString = new SpannableString(paramString);
    // All three spans cover the whole string, so the count is bold and black; the caption added
    // after it keeps the view's own style.
    localSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, paramString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, paramString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    localSpannableString.setSpan(new AbsoluteSizeSpan(24), 0, paramString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return localSpannableString;
  }

  /**
   * Shows the photo dialog, zooming the picture out of the tapped thumbnail.
   */
  static void zoomImageFromThumb(FacebookWall wall, View view)
  {
    if (wall.zoomAnimator != null) {
      wall.zoomAnimator.cancel();
    }
    Rect startBounds = new Rect();
    Rect finalBounds = new Rect();
    Point offset = new Point();
    view.getGlobalVisibleRect(startBounds);
    // The offset is the frame's global top-left, and subtracting it puts both rectangles in the
    // frame's own coordinates.
    wall.bodyFrame.getGlobalVisibleRect(finalBounds, offset);
    startBounds.offset(-offset.x, -offset.y);
    finalBounds.offset(-offset.x, -offset.y);
    // Stretch the start bounds to the final aspect ratio so the image is not distorted
    float startScale;
    // Example: final 1080x1920 (ratio 0.56) and thumbnail 200x100 (ratio 2.0) take the else
    // branch; startScale is 200/1080, about 0.185, and delta is (1920*0.185-100)/2, about 128, so
    // top and bottom move out by 128 pixels.
    if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height())
    {
      startScale = (float) startBounds.height() / finalBounds.height();
      float delta = (finalBounds.width() * startScale - startBounds.width()) / 2.0F;
      startBounds.left = (int) (startBounds.left - delta);
      startBounds.right = (int) (delta + startBounds.right);
    }
    else
    {
      startScale = (float) startBounds.width() / finalBounds.width();
      float delta = (finalBounds.height() * startScale - startBounds.height()) / 2.0F;
      startBounds.top = (int) (startBounds.top - delta);
      startBounds.bottom = (int) (delta + startBounds.bottom);
    }
    // The thumbnail is hidden so that only the zooming copy is seen.
    view.setAlpha(0.0F);
    wall.photoDialog.show();
    // A top-left pivot makes scaling grow from the same corner that the X and Y animations move.
    wall.zoomImage.setPivotX(0.0F);
    wall.zoomImage.setPivotY(0.0F);
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(wall.zoomImage, View.X, new float[]{startBounds.left, finalBounds.left}))
        .with(ObjectAnimator.ofFloat(wall.zoomImage, View.Y, new float[]{startBounds.top, finalBounds.top}))
        .with(ObjectAnimator.ofFloat(wall.zoomImage, View.SCALE_X, new float[]{startScale, 1.0F}))
        .with(ObjectAnimator.ofFloat(wall.zoomImage, View.SCALE_Y, new float[]{startScale, 1.0F}));
    set.setDuration(350L);
    set.setInterpolator(new DecelerateInterpolator());
    set.addListener(new WallAnimationClearListener(wall));
    set.start();
    wall.zoomAnimator = set;
    // The start bounds, start scale and thumbnail are passed on to the key listener, which is set
    // after the dialog is shown.
    wall.photoDialog.setOnKeyListener(new WallBackKeyListener(wall, startBounds, startScale, view));
  }

  static void requestPost(FacebookWall wall, String postId)
  {
    wall.loadPost(postId);
  }

  static void applyLikeState(FacebookWall wall, boolean liked)
  {
    wall.setLikeState(liked);
  }

  /**
   * Handles a tag of the form "index|action" set on a post's action views.
   */
  static void handlePostAction(FacebookWall wall, String[] args)
  {
    // Any tag that does not split into exactly two parts is ignored.
    if (args != null && args.length == 2)
    {
      int index = Integer.valueOf(args[0]);
      // The index is a position in feed.getPosts(), the same order that onSuccess case 6 counts
      // in.
      wall.selectedPostId = wall.feed.getPosts().get(index).getId();
      wall.hasShareArgs = false;
      // Matching ignores case, so "Like" and "like" are treated the same.
      if (args[1].equalsIgnoreCase("share"))
      {
        Post post = wall.feed.getPosts().get(index);
        Bundle bundle = new Bundle();
        bundle.putString("message", post.getMessage());
        if (!TextUtils.isEmpty(post.getLink())) {
          bundle.putString("link", post.getLink());
        }
        if (!TextUtils.isEmpty(post.getCaption())) {
          bundle.putString("caption", post.getCaption());
        }
        if (!TextUtils.isEmpty(post.getDescription())) {
          bundle.putString("description", post.getDescription());
        }
        if (!TextUtils.isEmpty(post.getPicture())) {
          bundle.putString("picture", post.getPicture());
        }
        bundle.putString("name", post.getFrom().getName());
        FacebookRequests.postToFeed(FacebookHelper.getActiveSession(), wall.shareCallback, bundle);
      }
      else if (args[1].equalsIgnoreCase("like"))
      {
        String postId = wall.selectedPostId;
        // The progress bar stays up until the post comes back through request 6, where case 6
        // hides it.
        wall.progressBar.setVisibility(View.VISIBLE);
        wall.isUnlike = false;
        FacebookRequests.likePost(FacebookHelper.getActiveSession(), wall.likeCallback, postId);
      }
      else if (args[1].equalsIgnoreCase("unlike"))
      {
        String postId = wall.selectedPostId;
        wall.progressBar.setVisibility(View.VISIBLE);
        wall.isUnlike = true;
        FacebookRequests.unlikePost(FacebookHelper.getActiveSession(), wall.likeCallback, postId);
      }
      else
      {
        Intent intent = new Intent(wall.frameActivity, FacebookPostDetails.class);
        intent.putExtra("post", (Parcelable) wall.feed.getPosts().get(index));
        intent.putExtra("calledFrom", "FacebookWall");
        // The post is passed as a Parcelable; on RESULT_OK, onActivityResult reloads the selected
        // post.
        wall.startActivityForResult(intent, 0);
      }
    }
  }

  /**
   * The token, current user and page profile are requested in that order; each later step waits
   * for the one before it through onSuccess, which goes on to the posts.
   */
  void refresh()
  {
    progressBar.setVisibility(View.VISIBLE);
    if (FacebookRequests.accessToken == null) {
      requestAppToken();
      return;
    } else if (FacebookRequests.data == null) {
      requestUserInfo();
      return;
    } else if (FacebookRequests.profile != null) {
      showProfile(FacebookRequests.profile);
    } else {
      requestPageInfo();
      return;
    }
    if (showingAlbums)
    {
      if (albums == null)
      {
        // The marker makes onSuccess case 4 show the albums when they arrive, instead of just
        // storing them.
        if (!pendingRequests.contains(4)) {
          pendingRequests.add(Integer.valueOf(4));
        }
        requestAlbums();
        progressBar.setVisibility(View.VISIBLE);
      }
      else
      {
        showAlbums();
      }
    }
    else if (feed == null)
    {
      requestFeed();
    }
    else
    {
      showPosts();
    }
  }

  /**
   * Id 1 routes the reply to onSuccess case 1, which takes the token and goes on to
   * requestUserInfo.
   */
  private void requestAppToken()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("client_id", getString(StringIds.facebookAppId));
    localBundle.putString("client_secret", getString(StringIds.facebookAppSecret));
    localBundle.putString("grant_type", "client_credentials");
    Log.d("FacebookWall", "Facebook Key Request Fired");
    request = new AsyncRequestTask(1, getString(StringIds.facebook_graph_url) + "oauth/access_token", "GET", localBundle, this);
    request.start();
  }

  /**
   * Id 5; onSuccess stores the reply in FacebookRequests.data and then asks for the page profile.
   */
  private void requestUserInfo()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("access_token", FacebookRequests.accessToken);
    localBundle.putString("fields", "likes,id,name,picture");
    request = new AsyncRequestTask(5, getString(StringIds.facebook_graph_url) + "me", "GET", localBundle, this);
    request.start();
  }

  static void saveLikeState(FacebookWall wall)
  {
    // Stores, under the user id, the opposite of the label: "Like" saves true and "Unlike" saves
    // false. showPosts reads this back, with false as the default.
    wall.frameActivity.getSharedPreferences("u360prefs", MODE_PRIVATE).edit()
        .putBoolean(FacebookRequests.data.getId(), !wall.likeButton.getText().toString().startsWith("Un")).commit();
  }

  /**
   * Id 3; needs FacebookRequests.socialData, which onStatus sets from the downloaded social data.
   */
  private void requestPageInfo()
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("access_token", FacebookRequests.accessToken);
    request = new AsyncRequestTask(3, getString(StringIds.facebook_graph_url) + FacebookRequests.socialData.getId(), "GET", localBundle, this);
    request.start();
  }

  final void requestFeed()
  {
    if (FacebookRequests.accessToken == null)
    {
      // Without a token, only the token request starts, and the feed follows once the chain
      // reaches the page profile.
      requestAppToken();
    }
    else if (feed == null)
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("access_token", FacebookRequests.accessToken);
      localBundle.putString("fields", "id,name,from,to,message,description,full_picture,picture,link,caption,created_time,updated_time,likes.summary(true),comments.summary(true)");
      Log.d("FacebookWall", "Facebook Wall Feed Request Fired");
      request = new AsyncRequestTask(2, getString(StringIds.facebook_graph_url) + FacebookRequests.socialData.getId() + "/posts", "GET", localBundle, this);
      request.start();
    }
    else
    {
      showPosts();
    }
  }

  /**
   * When albums are already loaded, nothing happens here; showAlbums is left to the caller.
   */
  final void requestAlbums()
  {
    if (FacebookRequests.accessToken == null)
    {
      // Remember to load the albums once the token has arrived
      if (!pendingRequests.contains(4)) {
        pendingRequests.add(Integer.valueOf(4));
      }
      requestAppToken();
    }
    else if (albums == null)
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("access_token", FacebookRequests.accessToken);
      request = new AsyncRequestTask(4, getString(StringIds.facebook_graph_url) + FacebookRequests.socialData.getId() + "/albums", "GET", localBundle, this);
      request.start();
    }
  }

  protected final void showPosts()
  {
    progressBar.setVisibility(View.VISIBLE);
    // Without a profile, only the page request starts; its success goes on to the feed or to
    // pending albums.
    if (FacebookRequests.profile == null)
    {
      requestPageInfo();
    }
    else
    {
      // The adapter is built once. An empty feed leaves it null, so the list shows only its
      // header.
      if (postAdapter == null && !feed.getPosts().isEmpty())
      {
        PostAdapter localPostAdapter = new PostAdapter(frameActivity, LayoutIds.postRow, feed.getPosts(), FacebookRequests.profile.getThumbnailUrl());
        localPostAdapter.setCurrentUserId(FacebookRequests.data.getId());
        localPostAdapter.setItemClickListener(itemClickListener);
        localPostAdapter.setPhotoClickListener(menuListener);
        postAdapter = new WallPagingAdapter(this, localPostAdapter);
      }
      postsTab.setBackgroundColor(dimmedColor);
      albumsTab.setBackgroundColor(frameActivity.getResources().getColor(ColorIds.themeColor));
      feedList.setAdapter(postAdapter);
      progressBar.setVisibility(View.INVISIBLE);
      backButton.setVisibility(View.VISIBLE);
      // The search field becomes the Logout control, and the back button shares its listener.
      searchField.setText("Logout");
      searchField.setOnClickListener(logoutListener);
      backButton.setOnClickListener(logoutListener);
      searchField.setVisibility(View.VISIBLE);
      showingAlbums = false;
      if (FacebookRequests.data != null) {
        setLikeState(frameActivity.getSharedPreferences("u360prefs", MODE_PRIVATE).getBoolean(FacebookRequests.data.getId(), false));
      }
      // Restores the scroll position saved in onPause or restored from the instance state.
      if (feedList != null && listState != null) {
        feedList.onRestoreInstanceState(listState);
      }
    }
  }

  @Override
  public final void onStatus(int i)
  {
    // 200 means the download finished; the page id comes from the parsed social data. An empty
    // parse shows dialog 0, and any other status shows dialog 1.
    if (i == 200)
    {
      if (socialDataStore.getParcelable() != null)
      {
        socialData = (SocialData) socialDataStore.getParcelable();
        FacebookRequests.socialData = socialData;
        refresh();
      }
      else
      {
        showDialog(0);
        progressBar.setVisibility(View.GONE);
      }
    }
    else
    {
      showDialog(1);
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onError(int paramInt1, int paramInt2, String paramString)
  {
    Log.d("FacebookWall", " error code = " + paramInt2 + " " + paramString);
    progressBar.setVisibility(View.INVISIBLE);
    // Graph nests its error code under "error". An invalid session (190 or 102) is checked before
    // the status, since it arrives as a 400. code is read before error_subcode, so a body without
    // a subcode still keeps its code.
    int code = 0;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString).getJSONObject("error");
      code = localJSONObject.getInt("code");
      localJSONObject.getInt("error_subcode");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // Stays 0 when the body is not JSON or has no error object, and then only the HTTP status
    // decides.
    if (code == 190 || code == 102)
    {
      // Session is no longer valid: clear it and log in again
      Toast.makeText(frameActivity, "Unable to Authorize, Session Invalid", Toast.LENGTH_SHORT).show();
      SessionHelper.clearAccessToken(frameActivity);
      startActivity(new Intent(this, FacebookLogin.class));
      finish();
    }
    else if (paramInt2 == 502)
    {
      // A 502 shows the same dialog 0 as an empty social-data download.
      showDialog(0);
    }
    else if (paramInt2 == 400)
    {
      Toast.makeText(frameActivity, "Unable to Fetch Data, Please retry", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void onSuccess(int paramInt, String paramString)
  {
    switch (paramInt)
    {
    case 1:
      // app access token, sent as the text "access_token=X"
      FacebookRequests.accessToken = paramString.split("=")[1];
      requestUserInfo();
      break;
    case 2:
      // wall posts
      feed = new Gson().fromJson(paramString, PostResponse.class);
      if (feed != null) {
        showPosts();
      }
      // Albums are fetched right after the posts, but they are only shown if marker 4 is pending.
      if (albums == null) {
        requestAlbums();
      }
      break;
    case 3:
      // page profile
      FacebookRequests.profile = new Gson().fromJson(paramString, Profile.class);
      if (FacebookRequests.profile.getThumbnailUrl() == null) {
        // A missing thumbnail is filled from the picture address after its redirect is resolved.
        FacebookRequests.profile.setThumbnailUrl(AppUtils.resolveRedirect(getString(StringIds.facebook_graph_url) + FacebookRequests.profile.getId() + "/picture?type=normal"));
      }
      showProfile(FacebookRequests.profile);
      if (pendingRequests.contains(4))
      {
        requestAlbums();
        // Breaking here skips the feed request, so a pending album load takes priority over posts.
        break;
      }
      if (feed == null) {
        requestFeed();
      }
      break;
    case 4:
      // albums
      albums = new Gson().fromJson(paramString, AlbumResponse.class);
      // Albums that arrive without the marker are only stored; refresh shows them later when the
      // albums tab is active.
      if (pendingRequests.contains(4))
      {
        pendingRequests.remove(Integer.valueOf(4));
        showAlbums();
      }
      break;
    case 5:
      // current user
      FacebookRequests.data = new Gson().fromJson(paramString, Data.class);
      Log.d("FacebookWall", " Got user pfofile " + FacebookRequests.data.getId());
      requestPageInfo();
      break;
    case 6:
    {
      // single post reloaded after a change
      Post updatedPost = new Gson().fromJson(paramString, Post.class);
      // The search is linear by id; with no match the feed is left unchanged and the progress bar
      // stays visible.
      int position = 0;
      for (Post post : feed.getPosts())
      {
        if (post.getId().equals(updatedPost.getId()))
        {
          Log.d("FacebookWall", "found post " + updatedPost.getId() + " at " + position + " which needs update");
          feed.getPosts().remove(position);
          feed.getPosts().add(position, updatedPost);
          // The feed list and the adapter are both updated at the same position, so tags built
          // from indices still point at the right post.
          postAdapter.replaceItem(position, updatedPost);
          postAdapter.notifyDataSetChanged();
          progressBar.setVisibility(View.INVISIBLE);
          if (photoDialog != null) {
            updateLikeButton(updatedPost, position);
          }
          break;
        }
        position++;
      }
      break;
    }
    default:
      break;
    }
  }

  @Override
  protected final void onSetupView(View paramView)
  {
    // Opens the details screen in post-to-wall mode with the page name and thumbnail, so it needs
    // FacebookRequests.profile to be loaded.
    Intent localIntent = new Intent(this, FacebookPostDetails.class);
    localIntent.putExtra("facebookName", FacebookRequests.profile.getName());
    localIntent.putExtra("facebookImageURL", FacebookRequests.profile.getThumbnailUrl());
    localIntent.putExtra("isPostToWall", true);
    startActivityForResult(localIntent, 0);
  }

  public final void connectSession(String[] paramArrayOfString)
  {
    if (paramArrayOfString != null)
    {
      hasShareArgs = true;
      pendingArgs = paramArrayOfString;
    }
    // The listener is set before login starts, so it is in place for the login's result.
    sessionManager.setListener(sessionListener);
    sessionManager.login(this);
  }

  @Override
  protected final void onReady()
  {
    refresh();
  }

  protected final void showAlbums()
  {
    // The adapter is built once and only for a non-empty album list; callers reach this only after
    // albums is loaded.
    if (albumAdapter == null && !albums.getAlbums().isEmpty()) {
      albumAdapter = new WallEndlessAdapter(this, new AlbumAdapter(frameActivity, LayoutIds.albumRow, albums.getAlbums()), albums);
    }
    albumsTab.setBackgroundColor(dimmedColor);
    postsTab.setBackgroundColor(frameActivity.getResources().getColor(ColorIds.themeColor));
    feedList.setAdapter(albumAdapter);
    progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // The post touched last is fetched again (request 6), so its counts and like state refresh in
    // place.
    if (paramInt2 == RESULT_OK) {
      loadPost(selectedPostId);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    inflater = getLayoutInflater();
    inflateContent(LayoutIds.facebookWall);
    // Falls back to module 57 when the intent carries no ModuleID.
    moduleId = getIntent().getIntExtra("ModuleID", 57);
    FacebookRequests.graphUrl = getString(StringIds.facebook_graph_url);
    // Darker shade of the theme colour for the inactive tab
    int themeColor = getResources().getColor(ColorIds.themeColor);
    float[] hsv = new float[3];
    Color.colorToHSV(themeColor, hsv);
    hsv[2] *= 0.4F;
    // For example, a value of 1.0 drops to 0.4. The mask keeps only the RGB bits, so the parsed
    // colour is fully opaque.
    dimmedColor = Color.parseColor(String.format("#%06X", 0xFFFFFF & Color.HSVToColor(hsv)));
    feedList = (ListView)findViewById(ViewIds.feedList);
    headerView = inflater.inflate(LayoutIds.wallHeader, feedList, false);
    headerLayout = (RelativeLayout)headerView.findViewById(ViewIds.headerLayout);
    pictureView = (ImageView)headerView.findViewById(ViewIds.profilePicture);
    nameText = (TextView)headerView.findViewById(ViewIds.profileName);
    categoryText = (TextView)headerView.findViewById(ViewIds.profileCategory);
    likesText = (TextView)headerView.findViewById(ViewIds.profileLikes);
    peopleHereText = (TextView)headerView.findViewById(ViewIds.profileWereHere);
    likeButton = (TextView)headerView.findViewById(ViewIds.pageLikeButton);
    // The left compound drawable is kept, and setLikeState later tints it or clears its tint.
    likeIcon = likeButton.getCompoundDrawables()[0];
    likeButton.setOnClickListener(likeClickListener);
    shareButton = (TextView)headerView.findViewById(ViewIds.shareButton);
    shareButton.setOnClickListener(shareClickListener);
    postsTab = (TextView)headerView.findViewById(ViewIds.postsTab);
    postsTab.setOnClickListener(postsTabListener);
    albumsTab = (TextView)headerView.findViewById(ViewIds.albumsTab);
    albumsTab.setOnClickListener(albumsTabListener);
    // The header scrolls with the list and cannot be selected.
    feedList.addHeaderView(headerView, null, false);
    setTitle("Facebook");
    titleView.setText("Facebook");
    imageLoader = new ImageLoader(this);
    if (socialDataStore == null) {
      socialDataStore = new FacebookSocialHandler();
    }
    sessionManager = FacebookHelper.getInstance(frameActivity);
    // The session config is built and the session restored only once, while none has been set yet.
    if (FacebookHelper.getSessionConfig() == null)
    {
      FacebookPermission[] permissions = { FacebookPermission.BASIC_INFO,
          FacebookPermission.PUBLISH_ACTION,
          FacebookPermission.USER_LIKES };
      SessionConfig config = new SessionConfigBuilder()
          .setApplicationId(getResources().getString(StringIds.facebookAppId))
          .setApplicationName(getResources().getString(StringIds.appName))
          .addPermissions(permissions)
          .build();
      FacebookHelper.setSessionConfig(config);
      sessionManager.restoreSession();
    }
    // A live helper session wins, then a stored token; with neither, the login flow starts.
    AccessToken token = SessionHelper.loadAccessToken(frameActivity);
    if (FacebookHelper.isLoggedIn()) {
      FacebookRequests.accessToken = FacebookHelper.getAccessToken2();
    } else if (token != null) {
      FacebookRequests.accessToken = token.getToken();
    } else {
      connectSession(null);
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if (feedList != null) {
      // Saved here so that showPosts can restore the scroll position when it rebuilds the list.
      listState = feedList.onSaveInstanceState();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (feedList != null) {
      // Stored under "listViewState", the key that onRestoreInstanceState reads back.
      outState.putParcelable("listViewState", feedList.onSaveInstanceState());
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    listState = savedInstanceState.getParcelable("listViewState");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    progressBar.setVisibility(View.VISIBLE);
    // Social data is downloaded only until it has been parsed once; after that, onStatus(200) runs
    // straight away and refreshes the wall.
    if (socialDataStore.getParcelable() == null)
    {
      ArrayList list = new ArrayList();
      list.add(new BasicNameValuePair("mid", "" + moduleId));
      String url = AppUtils.buildFeedUrlWithParams(frameActivity, StringIds.socialDataUrl, list);
      if (dataLoader != null)
      {
        // A loader that is still running is stopped before a new one replaces it.
        dataLoader.stop();
      }
      dataLoader = new DownloadTask(this, "socialdata_" + moduleId, "socialdata", url, socialDataStore, false, this);
      dataLoader.start();
    }
    else
    {
      onStatus(200);
    }
  }
}
