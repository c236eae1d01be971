/*
 * Reports a fixed target size of 160 by 100 multiplied by ApplicationController.uiScale and
 * truncated to int, for example 240 by 150 at scale 1.5; isScaled is always false.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class VideoListSizeProvider implements TargetSize {
	final VideoList videoList;

	VideoListSizeProvider(VideoList videoList) {
		this.videoList = videoList;
	}

	@Override
	public final boolean isScaled() {
		return false;
	}

	@Override
	public final int getHeight() {
		return (int) (100 * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (160 * ApplicationController.uiScale);
	}

}
