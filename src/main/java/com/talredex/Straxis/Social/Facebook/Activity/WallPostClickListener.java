/*
 * Opens the photo dialog for a tapped wall thumbnail. It finds the feed post whose picture URL
 * matches the view's tag and records that post and the tapped view on the wall. It calls
 * createPhotoDialog with the post and its feed index, then zooms from the thumbnail, or on
 * versions before Ice Cream Sandwich just shows the dialog.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.os.Build;
import android.util.Log;
import android.view.View;

import com.talredex.Straxis.Social.Facebook.Model.Post;

final class WallPostClickListener implements View.OnClickListener
{
	final FacebookWall wall;

	WallPostClickListener(FacebookWall wall)
	{
		this.wall = wall;
	}

    @Override
    public final void onClick(View v)
    {
        wall.pendingView = v;
        // Cleared so that a click with no match leaves no earlier post selected.
        wall.selectedPost = null;
        final int selectedIndex;

        // i counts every post, including those without a picture, so it ends as the post's feed
        // index: pictures A, none, B with tag B give 2.
        int i = 0;
        for (Post post  : wall.feed.getPosts())
        {
            Log.d("FacebookWall", "post picture url " + post.getPicture());
            if (post.getPicture() != null && post.getPicture().equals(v.getTag().toString())){
                wall.selectedPost = post;
                break;
            }
            i++;
        }

        selectedIndex = i;

        if (wall.selectedPost != null){
            FacebookWall.createPhotoDialog(wall, wall.selectedPost, selectedIndex);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                FacebookWall.zoomImageFromThumb(wall, v);
            } else {
                wall.photoDialog.show();
            }
        }
    }
}
