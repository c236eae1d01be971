/*
 * Click listener that hands every click on its view to DetailVideo.playVideo, passing the screen
 * it was built with.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

final class DetailVideoPlayClickListener
        implements android.view.View.OnClickListener {
	final DetailVideo detailVideo;

	DetailVideoPlayClickListener(DetailVideo detailVideo) {
		this.detailVideo = detailVideo;
	}

    @Override
    public final void onClick(View view) {
		DetailVideo.playVideo(detailVideo);
    }

}
