package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.View;

final class LikeSwitchClickListener implements View.OnClickListener {
	final FacebookWall wall;

	LikeSwitchClickListener(FacebookWall wall) {
		this.wall = wall;
	}

	@Override
	public final void onClick(View v) {
		// The label is read after saveLikeState runs. true is passed when it doesn't start with
		// "Un".
		FacebookWall.saveLikeState(this.wall);
		FacebookWall.applyLikeState(this.wall, !this.wall.likeButton.getText()
				.toString().startsWith("Un"));
	}
}
