/*
 * Animates a ZoomableImageView's scale towards targetScale around pivotX and pivotY, reposting
 * itself every 15 ms. While targetScale divided by currentScale differs from 1 by more than 5%,
 * each step multiplies the scale by a fraction of that gap.
 */
package com.talredex.Straxis.Utils;

final class ZoomRunnable implements Runnable {

    final ZoomableImageView view;

    ZoomRunnable(ZoomableImageView view) {
        this.view = view;
    }

    public final void run() {
        float ratio = view.targetScale / view.currentScale;

        // Step towards the target scale until within 5%, then snap to it
        if (Math.abs(ratio - 1.0F) > 0.05D) {
            view.animating = true;
            if (view.targetScale > view.currentScale) {
                // With current 1 and target 2, ratio 2 gives step 1.2 and scale 1.2, then ratio
                // 1.667 gives step 1.133 and scale 1.36.
                view.scaleStep = 1.0F + 0.2F * (ratio - 1.0F);
                view.currentScale = view.currentScale * view.scaleStep;
                if (view.currentScale > view.targetScale) {
                    // An overshooting step is undone, and scaleStep 1 sends control to the snap
                    // branch below.
                    view.currentScale = view.currentScale / view.scaleStep;
                    view.scaleStep = 1.0F;
                }
            } else {
                // With current 2 and target 1, step 0.75 gives 1.5, then step 0.833 gives 1.25.
                view.scaleStep = 1.0F - 0.5F * (1.0F - ratio);
                view.currentScale = view.currentScale * view.scaleStep;
                if (view.currentScale < view.targetScale) {
                    view.currentScale = view.currentScale / view.scaleStep;
                    view.scaleStep = 1.0F;
                }
            }
            if (view.scaleStep != 1.0F) {
                view.matrix.postScale(view.scaleStep, view.scaleStep, view.pivotX, view.pivotY);
                view.handler.postDelayed(view.zoomRunnable, 15L);
                view.invalidate();
            } else {
                view.animating = false;
                view.scaleStep = 1.0F;
                ratio = view.targetScale / view.currentScale;
                // The whole remaining ratio is applied in one postScale, so the matrix reaches
                // targetScale before onZoomFinished is called.
                view.matrix.postScale(ratio, ratio, view.pivotX, view.pivotY);
                view.currentScale = view.targetScale;
                view.handler.removeCallbacks(view.zoomRunnable);
                view.invalidate();
                view.onZoomFinished();
            }
        } else {
            view.animating = false;
            view.scaleStep = 1.0F;
            ratio = view.targetScale / view.currentScale;
            view.matrix.postScale(ratio, ratio, view.pivotX, view.pivotY);
            view.currentScale = view.targetScale;
            view.handler.removeCallbacks(view.zoomRunnable);
            view.invalidate();
            view.onZoomFinished();
        }
    }
}
