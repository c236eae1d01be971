/*
 * Forwards every touch on the view it is attached to into the landing screen's gesture detector,
 * and returns the detector's result as whether the touch was consumed.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    final FaithServiceLanding landing;

    TouchListener(FaithServiceLanding faithservicelanding)
    {
        landing = faithservicelanding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return landing.gestureDetector.onTouchEvent(motionevent);
    }
}
