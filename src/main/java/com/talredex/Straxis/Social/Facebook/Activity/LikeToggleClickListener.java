/*
 * Reads the clicked view's tag as id|action and asks the details screen to like or unlike that id.
 * Any other action does nothing.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

final class LikeToggleClickListener implements View.OnClickListener {
	final FacebookPostDetails details;

	LikeToggleClickListener(FacebookPostDetails details) {
		this.details = details;
	}

	@Override
	public final void onClick(View clickedView) {
		String tag = clickedView.getTag().toString();
		// A tag of "abc|UnLike" yields id "abc" and, since case is ignored, the unlike call.
		String[] splitTag = tag.split("\\|");
		String id = splitTag[0];
		if (splitTag[1].equalsIgnoreCase("like")) {
			details.likeOnFacebook(id);
		} else if (splitTag[1].equalsIgnoreCase("unlike")) {
			details.unlikeOnFacebook(id);
		}
	}
}
