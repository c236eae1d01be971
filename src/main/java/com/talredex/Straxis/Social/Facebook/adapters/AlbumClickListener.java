/*
 * Opens the image grid for a tapped album row. It reads the Album that the adapter stored as the
 * row's tag and passes its id and name as the "albumID" and "title" extras. The adapter's context
 * must be an Activity, because the launch goes through a cast to Activity, which throws otherwise.
 */
package com.talredex.Straxis.Social.Facebook.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.Social.Facebook.Activity.FacebookImageGrid;
import com.talredex.Straxis.Social.Facebook.Model.Album;

final class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;

    AlbumClickListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        //The clicked row carries its album as tag
        Album album = (Album) v.getTag();
        Intent intent = new Intent(this.adapter.context, FacebookImageGrid.class);
        intent.putExtra("albumID", album.getId());
        intent.putExtra("title", album.getName());
        (Activity.class.cast(adapter.context)).startActivity(intent);
    }
}
