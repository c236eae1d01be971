/*
 * Reloads the posts list from scratch: it empties the list, rebinds the adapter, clears the loaded
 * flag and the badges, then calls loadPosts on D2LPosts.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class ClearPostsClickListener implements View.OnClickListener
{
    final D2LPosts posts;

    ClearPostsClickListener(D2LPosts instance)
    {
        posts = instance;
    }

    @Override
    public final void onClick(View view)
    {
        posts.postList.clear();
        posts.setPostAdapter();
        posts.loaded = false;
        posts.clearBadges();
        posts.loadPosts();
    }
}
