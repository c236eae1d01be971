/*
 * Watches the Slide pager and, when a different page is selected, stores it as the current
 * position, marks the image as not loaded and starts an ImageLoadTask for that page. Scroll and
 * scroll-state events are ignored.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class SlidePageChangeListener implements
		ViewPager.OnPageChangeListener {
	final Slide slide;

	SlidePageChangeListener(Slide paramSlide) {
		slide = paramSlide;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int v, float position,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int currentPageState) {
		Log.d("SLIDE", "current page state "
				+ currentPageState);

		// Reselecting the page that is already stored skips the reload, so no second task starts
		// for the same position.
		if (slide.startPosition != currentPageState) {
			slide.startPosition = currentPageState;
			slide.imageLoaded = false;
			new ImageLoadTask(slide,
					slide.startPosition).execute(new Void[] { null });
		}
	}
}
