/*
 * Opens D2LPostsDetails in compose mode for the current topic, passing the org id, course title,
 * forum id and topic id.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

final class ComposeReplyClickListener implements View.OnClickListener
{
    final D2LPosts posts;

    ComposeReplyClickListener(D2LPosts instance)
    {
        posts = instance;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(posts.frameActivity, D2LPostsDetails.class);
        intent.putExtra("orgId", posts.orgId);
        intent.putExtra("courseTitle", posts.courseTitle);
        intent.putExtra("forumId", posts.topic.getForumId());
        intent.putExtra("topicId", posts.topic.getTopicId());
        intent.putExtra("compose", true);
        // This uses request code 1, the same code PostClickListener uses when it opens a post.
        posts.startActivityForResult(intent, 1);
    }
}
