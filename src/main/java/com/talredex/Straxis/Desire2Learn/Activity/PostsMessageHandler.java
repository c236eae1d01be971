/*
 * Handles message 0, which ReadStatusUpdateTask sends when it finishes. It refreshes the adapter
 * and repopulates the list when an adapter exists, then hides the progress bar and marks the posts
 * as loaded.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

final class PostsMessageHandler implements Handler.Callback
{
    final D2LPosts posts;

    PostsMessageHandler(D2LPosts instance)
    {
        posts = instance;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        if (message.what == 0)
        {
            Log.d("D2LPosts", "called postAdapter notified");
            if (posts.postAdapter != null)
            {
                posts.postAdapter.notifyDataSetChanged();
                posts.populateList();
            }
            posts.progressBar.setVisibility(View.GONE);
            posts.loaded = true;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
