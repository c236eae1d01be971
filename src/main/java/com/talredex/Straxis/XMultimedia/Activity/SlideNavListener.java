/*
 * Enables or disables swiping on the static Slide pager whenever the reported state changes.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.Utils.OnStateChangeListener;

final class SlideNavListener implements OnStateChangeListener {
	@Override
	final public void onStateChanged(boolean state) {
		Slide.pager.setEnabled(state);
	}
}
