/*
 * Marks the topic's posts as read. It shows the progress bar, serializes a ReadStatus set by
 * markAsRead to JSON, and passes it with method PUT to fetchInBackground for the current posts.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

import com.google.gson.GsonBuilder;
import com.talredex.Straxis.Desire2Learn.Model.Posts;

final class MarkAllReadClickListener implements View.OnClickListener
{
    final D2LPosts posts;

    MarkAllReadClickListener(D2LPosts instance)
    {
        posts = instance;
    }

    @Override
    public final void onClick(View view)
    {
        posts.progressBar.setVisibility(View.VISIBLE);
        Posts.Post.ReadStatus readstatus = new Posts.Post.ReadStatus();
        readstatus.markAsRead();
        String s = (new GsonBuilder()).create().toJson(readstatus);
        posts.fetchInBackground(posts.posts.getPosts(), "PUT", s);
    }
}
