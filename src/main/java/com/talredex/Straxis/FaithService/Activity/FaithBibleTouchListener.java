/*
 * Forwards every touch on the attached view to the Bible screen's gesture detector, whose result
 * decides whether the touch is consumed.
 */
package com.talredex.Straxis.FaithService.Activity;

import android.view.MotionEvent;
import android.view.View;

final class FaithBibleTouchListener implements View.OnTouchListener {

    final FaithBible bible;

    FaithBibleTouchListener(FaithBible bible) {
        this.bible = bible;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return bible.gestureDetector.onTouchEvent(event);
    }

}
