/*
 * Binds Posts to list rows and reuses recycled row views. For each row it sets the bottom padding
 * by position and loads the author image through the activity's image loader only when the URL
 * differs from the one stored on the image view. It then fills description, date and topic, and
 * passes the row through the theme helper before returning it.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Discussion.Model.Posts;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.ImageLoader;

import java.util.List;

public final class PostsAdapter extends ArrayAdapter<Posts> {
  /**
   * Shared with the image specs, which read this activity's resources, and read here for
   * layoutMode, imageLoader, formatLabel and frameActivity.
   */
  final DiscussionPosts activity;
  private int layoutId;

  public PostsAdapter(DiscussionPosts param, Context paramContext, int paramInt, List<Posts> paramList) {
    super(paramContext, paramInt, paramList);
    activity = param;
    layoutId = paramInt;
  }

  @Override
  public final View getView(int positon, View paramView, ViewGroup paramViewGroup) {
    if (paramView == null) {
      // Inflated without a parent, so the root's XML layout parameters are not applied against the
      // list.
      paramView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }
    // Extra bottom padding on the last row unless the activity uses the unpadded layout
    if (activity.layoutMode != LayoutIds.unpaddedListLayout) {
      // Every other row is reset to zero because views are recycled, and a former last row would
      // otherwise keep its extra padding; with uiScale 1.5 the last row gets 60 px.
      if (positon == getCount() - 1) {
        paramView.setPadding(0, 0, 0, (int) (40.0F * ApplicationController.uiScale));
      } else {
        paramView.setPadding(0, 0, 0, 0);
      }
    }

    // The image view's tag holds the URL last requested for it, which lets a recycled row skip
    // reloading the same picture.
    if (getItem(positon).getAuthorImage() != null) {
      ImageView localImageView = (ImageView) paramView.findViewById(ViewIds.postImage);
      // A null tag means this view has not loaded an image yet, or was cleared by a post without
      // one.
      if (localImageView.getTag() == null) {
        localImageView.setTag(getItem(positon).getAuthorImage());
        ImageLoader localImageLoader1 = activity.imageLoader;
        String str1 = getItem(positon).getAuthorImage();
        getContext();
        localImageLoader1.display(str1, localImageView, new PostImageSpec(this));
        localImageView.setVisibility(View.VISIBLE);
      } else if (!((String) localImageView.getTag()).equals(getItem(positon).getAuthorImage())) {
        localImageView.setTag(getItem(positon).getAuthorImage());
        ImageLoader localImageLoader2 = activity.imageLoader;
        String str2 = getItem(positon).getAuthorImage();
        getContext();
        localImageLoader2.display(str2, localImageView, new PostRefreshImageSpec(this));
        localImageView.setVisibility(View.VISIBLE);
      }
    } else {
      // Clearing the tag sends a later post with an image on this recycled view through the
      // first-load branch.
      ImageView localImageView = (ImageView) paramView.findViewById(ViewIds.postImage);
      localImageView.setTag(null);
      localImageView.setVisibility(View.GONE);
    }

    TextView localTextView1 = (TextView) paramView.findViewById(ViewIds.postDescription);
    localTextView1.setVisibility(View.VISIBLE);
    localTextView1.setText(getItem(positon).getDescription());

    TextView localTextView2 = (TextView) paramView.findViewById(ViewIds.postDate);
    // The raw pubDate string is turned into display text by the activity's formatLabel.
    localTextView2.setText(activity.formatLabel(getItem(positon).getPubDate()));
    ((TextView) paramView.findViewById(ViewIds.postTopic)).setText(getItem(positon).getTopic());
    return BaseActivity.applyThemeToView(activity.frameActivity, paramView);
  }
}
