/*
 * After each layout pass, until a location is found, scrolls the check-in list down by the
 * header's height over 1000 ms and then tells the check-in screen its layout is ready.
 */
package com.talredex.Straxis.Social.Facebook.Activity;

import android.view.ViewTreeObserver;

final class CheckinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FacebookCheckin checkin;

	CheckinLayoutListener(FacebookCheckin checkin) {
		this.checkin = checkin;
	}

	@Override
	public final void onGlobalLayout() {
		int extraSpace = checkin.headerView.getHeight();
		if (!checkin.locationFound) {
			checkin.list.smoothScrollBy(extraSpace, 1000);
			checkin.onLayoutReady();
		}
	}
}
