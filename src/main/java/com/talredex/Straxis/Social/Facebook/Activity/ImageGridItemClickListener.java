/*
 * Opens the full-screen slide viewer at the tapped grid position. It passes the grid's full-size
 * URLs and photo ids, its title, and a marker naming the grid as the caller.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

	final FacebookImageGrid grid;

	ImageGridItemClickListener(FacebookImageGrid grid)
	{
		this.grid = grid;
	}

	@Override
    public void onItemClick(AdapterView<?> commentView, View v, int position, long resid) 
    {
		// Requests a garbage collection before the image viewer is started.
		System.gc();
        Intent intent = new Intent(grid, SlideWithButtons.class);
        intent.putExtra("position", position);
        intent.putExtra("url", grid.fullSizeUrls);
        intent.putExtra("photoids", grid.photoIds);
        intent.putExtra("title", grid.getIntent().getStringExtra("title"));
        intent.putExtra("callFrom", "FacebookImageGrid");
        grid.startActivity(intent);
    }
}
