/*
 * Binds each Topic's name to a list row and reuses recycled row views. It applies the same
 * last-row padding rule as PostsAdapter and themes each row through the activity's frameActivity.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Discussion.Model.Topic;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;

import java.util.List;

public final class TopicsAdapter extends ArrayAdapter<Topic> {
  final DiscussionTopicList activity;
  private int layoutId;

  public TopicsAdapter(DiscussionTopicList param, Context paramContext, int paramInt, List<Topic> paramList) {
    super(paramContext, paramInt, paramList);
    activity = param;
    layoutId = paramInt;
  }

  @Override
  public final View getView(int position, View paramView, ViewGroup paramViewGroup) {
    if (paramView == null) {
      // Inflated with a null parent, so the root's XML layout parameters are not applied against
      // the list.
      paramView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }
    // Extra bottom padding on the last row unless the activity uses the unpadded layout
    if (activity.layoutMode != LayoutIds.unpaddedListLayout) {
      // Other rows are reset to zero because a recycled view may have been the last row; with
      // uiScale 2.0 the last row gets 80 px of bottom padding.
      if (position == getCount() - 1) {
        paramView.setPadding(0, 0, 0, (int) (40.0F * ApplicationController.uiScale));
      } else {
        paramView.setPadding(0, 0, 0, 0);
      }
    }

    TextView localTextView = (TextView) paramView.findViewById(ViewIds.topicName);
    localTextView.setText(getItem(position).getName());
    return BaseActivity.applyThemeToView(activity.frameActivity, paramView);
  }
}
