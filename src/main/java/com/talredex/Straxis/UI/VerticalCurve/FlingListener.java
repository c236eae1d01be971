/*
 * A callback for a fling that passes both motion events and only the horizontal velocity.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.view.MotionEvent;

public interface FlingListener {
	public void onFling(MotionEvent event1, MotionEvent event2, float velocityX);
}
