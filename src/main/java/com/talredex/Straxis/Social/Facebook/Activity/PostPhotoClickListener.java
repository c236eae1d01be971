/*
 * Opens the post's images in the Slide viewer. It starts at position 0, hides sharing and passes
 * the post title, but only when the first image URL is not null.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.content.Intent;
import android.view.View;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.XMultimedia.Activity.Slide;

final class PostPhotoClickListener implements View.OnClickListener {
	final FacebookPostDetails details;

	PostPhotoClickListener(FacebookPostDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View clickedView) {
		// get(0) needs at least one URL, so an empty list throws here instead of skipping the
		// launch.
		if (this.details.imageUrls.get(0) != null) {
			Intent postIntent = new Intent(details,
					ApplicationController.identityActivity(Slide.class));

			postIntent.putExtra("position", 0);
			postIntent.putExtra("url", details.imageUrls);
			postIntent.putExtra("hideShare", true);
			postIntent.putExtra("Title", details.title);
			details.startActivity(postIntent);
		}
	}
}
