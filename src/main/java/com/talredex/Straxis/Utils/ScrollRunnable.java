/*
 * Pans a ZoomableImageView towards targetX and targetY. Each run rereads scale and translation
 * from the matrix. While either axis is 5 units or more away, it moves 30% of the gap and reposts
 * itself after 25 ms. After that it applies the exact remainder and clears animating.
 */
package com.talredex.Straxis.Utils;

final class ScrollRunnable implements Runnable {

    final ZoomableImageView view;

    ScrollRunnable(ZoomableImageView view) {
        this.view = view;
    }

    public final void run() {
        // Snap to the target once close enough, otherwise move part of the way and repeat
        if (Math.abs(view.targetX - view.translateX) < 5F
                && Math.abs(view.targetY - view.translateY) < 5F) {
            view.animating = false;
            view.handler.removeCallbacks(view.scrollRunnable);
            // Indices 0, 2 and 5 of the 3x3 matrix hold the X scale and the X and Y translation.
            float values[] = new float[9];
            view.matrix.getValues(values);
            view.currentScale = values[0];
            view.translateX = values[2];
            view.translateY = values[5];
            float dx = view.targetX - view.translateX;
            float dy = view.targetY - view.translateY;
            view.matrix.postTranslate(dx, dy);
        } else {
            view.animating = true;
            float values[] = new float[9];
            view.matrix.getValues(values);
            view.currentScale = values[0];
            view.translateX = values[2];
            view.translateY = values[5];
            // A gap of 100 shrinks to 70, 49, 34.3 over successive steps.
            float dx = 0.3F * (view.targetX - view.translateX);
            float dy = 0.3F * (view.targetY - view.translateY);
            view.matrix.postTranslate(dx, dy);
            view.handler.postDelayed(this, 25L);
        }
        view.invalidate();
    }
}
