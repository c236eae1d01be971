/*
 * Opens D2LPostsDetails for the tapped post, which it reads from the row tag set by
 * PostArrayAdapter. It passes the org id and course title, and records a "Post Selected" event
 * with the post's subject.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Desire2Learn.Model.Posts;

final class PostClickListener implements View.OnClickListener
{
    final D2LPosts posts;

    PostClickListener(D2LPosts instance)
    {
        posts = instance;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(posts.frameActivity, D2LPostsDetails.class);
        intent.putExtra("orgId", posts.orgId);
        intent.putExtra("courseTitle", posts.courseTitle);
        // The post travels as an Intent extra, so Posts.Post must be a Parcelable or Serializable
        // type.
        intent.putExtra("selPost", (Posts.Post)view.getTag());
        posts.trackEvent("Desire2Learn", "Post Selected", ((Posts.Post)view.getTag()).getSubject());
        posts.startActivityForResult(intent, 1);
    }
}
