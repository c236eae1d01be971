/*
 * Gesture callbacks for a ZoomableImageView: onDown reports the touch as not handled, and flings
 * fall through to the default SimpleOnGestureListener behaviour.
 */
package com.talredex.Straxis.Utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomableImageView view;

    GestureListener(ZoomableImageView view) {
        this.view = view;
    }

    public final boolean onDown(MotionEvent event) {
        return false;
    }

    public final boolean onFling(MotionEvent e1,
                                 MotionEvent e2, float velocityX, float velocityY) {

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
