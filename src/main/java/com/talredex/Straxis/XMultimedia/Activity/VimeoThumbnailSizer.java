package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

/**
 * 
 * Vimeo thumbnail sizer class implements size method of target sizer interface
 * for exactly defining the dimensions of the images.
 * 
 * 
 */
final class VimeoThumbnailSizer implements TargetSize {
	final VimeoList vimeoList;

	VimeoThumbnailSizer(VimeoList paramVimeoList) {
		this.vimeoList = paramVimeoList;
	}

	@Override
	public final int getHeight() {

		return (int) (80.0F * ApplicationController.uiScale);
	}

	@Override
	public final int getWidth() {
		return (int) (120.0F * ApplicationController.uiScale);
	}

	@Override
	public final boolean isScaled() {
		return false;
	}
}
