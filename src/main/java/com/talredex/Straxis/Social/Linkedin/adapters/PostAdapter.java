/*
 * Binds Post objects to a fixed row layout showing the creator's name and picture, the title, the
 * summary, like and comment counts, and the time since creation. Rows are read by position
 * straight from the list given to the constructor, with no filtering. On each bind the left-hand
 * icons of the likes and comments views are mutated and tinted. The creator picture is loaded
 * through ImageLoader, with a PostImageCallback for sizing.
 */
package com.talredex.Straxis.Social.Linkedin.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.code.linkedinapi.schema.Post;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.ColorIds;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public final class PostAdapter extends ArrayAdapter<Post>
{
  /**
   * Shared by all instances and set to a fresh Calendar on each formatElapsed call.
   */
  private static Calendar calendar;
  Context context;
  /**
   * Holds the icon tinted on the most recent bind; each getView overwrites it, and the same holds
   * for likesIcon.
   */
  private Drawable commentsIcon;
  private Drawable likesIcon;
  private ImageLoader imageLoader;
  private List<Post> posts;
  private SimpleDateFormat dateFormat;
  private int displayMode;

  public PostAdapter(Context paramContext, List<Post> paramList)
  {
    super(paramContext, LayoutIds.linkedinPostRow, paramList);
    this.imageLoader = new ImageLoader(paramContext);
    this.context = paramContext;
    this.posts = paramList;
    this.displayMode = ApplicationController.getUiLayoutId(AppUtils.getDefaultTitle(paramContext));
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.linkedinPostRow, null);
    if (this.displayMode != LayoutIds.unpaddedUiLayout)
    {
      // extra bottom padding below the last row only
      if (paramInt == getCount() - 1)
        paramView.setPadding(0, 0, 0, (int)(40.0F * ApplicationController.uiScale));
      else
        paramView.setPadding(0, 0, 0, 0);
    }
    TextView localTextView1 = (TextView)paramView.findViewById(ViewIds.postCreatorName);
    TextView localTextView2 = (TextView)paramView.findViewById(ViewIds.postTitle);
    TextView localTextView3 = (TextView)paramView.findViewById(ViewIds.postSummary);
    TextView localTextView4 = (TextView)paramView.findViewById(ViewIds.postLikes);
    TextView localTextView5 = (TextView)paramView.findViewById(ViewIds.postComments);
    TextView localTextView6 = (TextView)paramView.findViewById(ViewIds.postTime);
    // The left compound drawable is mutated before tinting, so the color filter applies to this
    // row's drawable only and not to others built from the same resource. The row layout must give
    // both count views a left drawable.
    this.likesIcon = localTextView4.getCompoundDrawables()[0];
    this.likesIcon = this.likesIcon.mutate();
    this.likesIcon.setColorFilter(this.context.getResources().getColor(ColorIds.postIconTint), PorterDuff.Mode.SRC_IN);
    localTextView4.setCompoundDrawables(this.likesIcon, null, null, null);
    this.commentsIcon = localTextView5.getCompoundDrawables()[0];
    this.commentsIcon = this.commentsIcon.mutate();
    this.commentsIcon.setColorFilter(this.context.getResources().getColor(ColorIds.postIconTint), PorterDuff.Mode.SRC_IN);
    localTextView5.setCompoundDrawables(this.commentsIcon, null, null, null);
    localTextView1.setText(this.posts.get(paramInt).getCreator().getFirstName() + " " + this.posts.get(paramInt).getCreator().getLastName());
    localTextView2.setText(this.posts.get(paramInt).getTitle());
    localTextView3.setText(this.posts.get(paramInt).getSummary());
    ImageView localImageView = (ImageView)paramView.findViewById(ViewIds.postCreatorPicture);
    // Only a present ImageView together with a creator picture URL triggers a load, and the view
    // is tagged with that URL first.
    if ((localImageView != null) && (this.posts.get(paramInt).getCreator().getPictureUrl() != null))
    {
      localImageView.setTag(this.posts.get(paramInt).getCreator().getPictureUrl());
      ImageLoader localImageLoader = this.imageLoader;
      String str = this.posts.get(paramInt).getCreator().getPictureUrl();
      getContext();
      localImageLoader.display(str, localImageView, new PostImageCallback(this));
    }
    else
    {
      localImageView.setBackgroundResource(DrawableIds.defaultImage);
    }
    // The counts are the sizes of the like and comment lists, so three likes reads "3 Likes" and a
    // single like reads "1 Likes".
    localTextView4.setText(this.posts.get(paramInt).getLikes().getLikeList().size() + " Likes");
    localTextView5.setText(this.posts.get(paramInt).getComments().getCommentList().size() + " Comments");
    // The creation time is taken as epoch milliseconds and shown as elapsed time rather than as a
    // formatted date.
    long l = this.posts.get(paramInt).getCreationTimestamp();
    SimpleDateFormat localSimpleDateFormat = this.dateFormat;
    localTextView6.setText(formatElapsed(l));
    return paramView;
  }

  // Elapsed time since the given timestamp, e.g. "5 mins"; "--" on failure.
  private static String formatElapsed(long paramLong)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    String str1 = "--";
    try
    {
      calendar = Calendar.getInstance();
      // For a post created 200000 seconds ago: that is at least 86400 but under 2592000, so the
      // day count 200000/60/60/24 = 2 gives "2 days".
      long l1 = (calendar.getTimeInMillis() - paramLong) / 1000L;
      long l2 = l1 / 60L;
      long l3 = l2 / 60L;
      long l4 = l3 / 24L;
      // Months are 30-day blocks: 5184000 seconds gives 60 days, and 60/30 = 2, so "2 mons".
      long l5 = l4 / 30L;
      if (l1 < 60L)
      {
        localStringBuilder.append(l1);
        localStringBuilder.append(" sec");
        // A plural "s" is added only for counts above 1, so one second reads "1 sec".
        if (l1 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 3600L)
      {
        localStringBuilder.append(l2);
        localStringBuilder.append(" min");
        if (l2 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 86400L)
      {
        localStringBuilder.append(l3);
        localStringBuilder.append(" hr");
        if (l3 > 1L)
          localStringBuilder.append('s');
      }
      else if (l1 < 2592000L)
      {
        localStringBuilder.append(l4);
        localStringBuilder.append(" day");
        if (l4 > 1L)
          localStringBuilder.append('s');
      }
      else
      {
        localStringBuilder.append(l5);
        localStringBuilder.append(" mon");
        if (l5 > 1L)
          localStringBuilder.append('s');
      }
      str1 = localStringBuilder.toString();
    }
    catch (Exception localException)
    {
    }
    return str1;
  }
}
