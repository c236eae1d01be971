/*
 * Opens DiscussionReply for the current topic when clicked. It copies the activity's topic, forum
 * details, username and password into intent extras and starts the screen for a result with
 * request code 0.
 */
package com.talredex.Straxis.Discussion.Activity;

import android.content.Intent;
import android.view.View;

final class ReplyClickListener implements View.OnClickListener {
  final DiscussionPosts activity;

  ReplyClickListener(DiscussionPosts param) {
    activity = param;
  }

  @Override
  public final void onClick(View paramView) {
    Intent localIntent = new Intent(activity, DiscussionReply.class);
    // The extra keys are string literals, so any reader of these extras must use exactly the same
    // spelling.
    localIntent.putExtra("topic", activity.topic);
    localIntent.putExtra("forumID", activity.forumId);
    localIntent.putExtra("forumName", activity.forumName);
    localIntent.putExtra("forumImageURL", activity.forumImageUrl);
    localIntent.putExtra("username", activity.username);
    localIntent.putExtra("password", activity.password);
    activity.startActivityForResult(localIntent, 0);
  }

}
