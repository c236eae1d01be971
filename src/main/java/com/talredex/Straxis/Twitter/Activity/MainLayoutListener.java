package com.talredex.Straxis.Twitter.Activity;

import android.view.ViewTreeObserver;

/**
 * Keeps TwitterMain's headerHeight current on every layout pass and hides the search header once
 * per list build.
 */
final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TwitterMain main;
	
	MainLayoutListener(TwitterMain main){
		this.main = main;
	}
	
	@Override
	public void onGlobalLayout() {
		main.headerHeight = main.headerLayout.getHeight();

		// Scroll the search header out of view once
		if (!main.scrolled) {		
			main.listView.smoothScrollBy(main.headerHeight, 1000);
			// TwitterMain.onStatus sets this back to false, so the header is hidden again
			// after each rebuild.
			main.scrolled = true;
		}

		
	}

}
