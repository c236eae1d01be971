/*
 * Supplies the target size for result-list cover thumbnails: a base of 80 wide by 110 high,
 * multiplied by the application's UI scale and truncated to int, and reported as not scaled.
 */
package com.talredex.Straxis.Library.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

final class ThumbnailSizer implements TargetSize {
	final SearchResultsAdapter adapter;
	
	ThumbnailSizer(SearchResultsAdapter adapter) {
		this.adapter = adapter;
		
	}
	
	/* (non-Javadoc)
	 * @see com.talredex.Straxis.Utils.TargetSize#isScaled()
	 */
	@Override
	public final boolean isScaled() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.talredex.Straxis.Utils.TargetSize#getHeight()
	 */
	@Override
	public final int getHeight() {
		// For example, a uiScale of 1.5 gives a height of 165 and a width of 120.
		return (int)(110.0F * ApplicationController.uiScale);
	}

	/* (non-Javadoc)
	 * @see com.talredex.Straxis.Utils.TargetSize#getWidth()
	 */
	@Override
	public final int getWidth() {
		return (int)(80.0F * ApplicationController.uiScale);
	}
	
}
