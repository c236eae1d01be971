package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

final class DetailVideoClickListener2
        implements android.view.View.OnClickListener {
	final DetailVideo detailVideo;

	DetailVideoClickListener2(DetailVideo detailVideo) {
		this.detailVideo = detailVideo;
	}

    @Override
    public final void onClick(View view) {
		DetailVideo.playVideo(detailVideo);
    }

}
