/*
 * Forwards each view click to the Slide screen's share helper by calling its show method.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.view.View;

final class SlideClickListener implements View.OnClickListener {
	final Slide slide;

	SlideClickListener(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final void onClick(View v) {
		slide.shareHelper.show();
	}
}
