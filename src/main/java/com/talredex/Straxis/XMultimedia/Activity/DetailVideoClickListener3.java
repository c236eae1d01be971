package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

/**
 * 
 * Detail Video Class Click Listener inherits the OnClick Listener.
 * 
 * 
 */
final class DetailVideoClickListener3 implements View.OnClickListener {

	final DetailVideo detailVideo;

	DetailVideoClickListener3(DetailVideo paramDetailVideo) {
		this.detailVideo = paramDetailVideo;
	}

	@Override
	public final void onClick(View paramView) {
		DetailVideo.playVideo(this.detailVideo);
	}
}
