package com.talredex.Straxis.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that shows one bitmap fitted to the view, and lets the user zoom it with a double
 * tap or two fingers and move it around while zoomed. The zoom and the scroll back into the view
 * are animated by ZoomRunnable and ScrollRunnable, which work on the fields below.
 */
public class ZoomableImageView extends ImageView {

    /** Largest zoom, as a multiple of the fitted scale. */
    private static final float MAX_ZOOM = 4.0F;

    /** Zoom of a double tap, as a multiple of the fitted scale. */
    private static final float DOUBLE_TAP_ZOOM = 2.0F;

    final Matrix matrix = new Matrix();

    final Handler handler = new Handler();

    final ScrollRunnable scrollRunnable = new ScrollRunnable(this);

    final ZoomRunnable zoomRunnable = new ZoomRunnable(this);

    float targetX;

    float targetY;

    float translateX;

    float translateY;

    float currentScale = 1.0F;

    float targetScale = 1.0F;

    float scaleStep = 1.0F;

    float pivotX;

    float pivotY;

    boolean animating = false;

    /** Scale at which the whole bitmap fits the view. */
    private float minScale = 1.0F;

    private Bitmap bitmap;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private OnStateChangeListener stateListener;

    private GestureDetector gestureDetector;

    private float lastX;

    private float lastY;

    private float lastDistance;

    private boolean pinching = false;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows the bitmap, fitted and centred in the view.
     */
    public final void setImage(Bitmap newBitmap) {
        bitmap = newBitmap;
        setImageBitmap(newBitmap);
        fitImage();
        invalidate();
    }

    /**
     * The listener is told false while the image is zoomed and true once it is back at the fitted
     * scale.
     */
    public final void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Stops any animation and goes back to the fitted, unzoomed image.
     */
    public final void reset() {
        handler.removeCallbacks(scrollRunnable);
        handler.removeCallbacks(zoomRunnable);
        animating = false;
        scaleStep = 1.0F;
        pinching = false;
        fitImage();
        invalidate();
    }

    /**
     * Zooms in at the tapped point, or back out to the fitted scale when already zoomed.
     */
    public final void handleDoubleTap(MotionEvent event) {
        if (bitmap == null || animating) {
            return;
        }
        readMatrix();
        if (currentScale > minScale * 1.05F) {
            zoomTo(minScale, getWidth() / 2.0F, getHeight() / 2.0F);
        } else {
            zoomTo(minScale * DOUBLE_TAP_ZOOM, event.getX(), event.getY());
        }
    }

    /**
     * Moves the zoomed image with one finger and zooms it with two.
     */
    public final boolean handleTouch(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            handler.removeCallbacks(scrollRunnable);
            lastX = event.getX();
            lastY = event.getY();
            pinching = false;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (event.getPointerCount() > 1 && !animating) {
                lastDistance = distance(event);
                pivotX = (event.getX(0) + event.getX(1)) / 2.0F;
                pivotY = (event.getY(0) + event.getY(1)) / 2.0F;
                pinching = lastDistance > 10.0F;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (animating) {
                break;
            }
            if (pinching && event.getPointerCount() > 1) {
                float newDistance = distance(event);
                if (newDistance > 10.0F) {
                    readMatrix();
                    float newScale = Math.max(minScale,
                            Math.min(minScale * MAX_ZOOM, currentScale * newDistance / lastDistance));
                    float factor = newScale / currentScale;
                    matrix.postScale(factor, factor, pivotX, pivotY);
                    currentScale = newScale;
                    lastDistance = newDistance;
                    invalidate();
                }
            } else if (!pinching && currentScale > minScale) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pinching || event.getActionMasked() != MotionEvent.ACTION_POINTER_UP) {
                pinching = false;
                if (!animating) {
                    onZoomFinished();
                }
            }
            // The finger left on the screen goes on moving the image from where it is now.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            }
            break;
        }
        return true;
    }

    /**
     * Called when a zoom ends: scrolls the image back inside the view and reports whether it is
     * zoomed.
     */
    final void onZoomFinished() {
        readMatrix();
        boundTarget();
        if (Math.abs(targetX - translateX) >= 1.0F || Math.abs(targetY - translateY) >= 1.0F) {
            handler.removeCallbacks(scrollRunnable);
            handler.post(scrollRunnable);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(currentScale <= minScale * 1.05F);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    private void zoomTo(float scale, float x, float y) {
        handler.removeCallbacks(scrollRunnable);
        handler.removeCallbacks(zoomRunnable);
        targetScale = scale;
        pivotX = x;
        pivotY = y;
        scaleStep = 1.0F;
        handler.post(zoomRunnable);
    }

    private void fitImage() {
        matrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            minScale = Math.min((float) getWidth() / bitmap.getWidth(),
                    (float) getHeight() / bitmap.getHeight());
            matrix.setScale(minScale, minScale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2.0F,
                    (getHeight() - bitmap.getHeight() * minScale) / 2.0F);
        } else {
            minScale = 1.0F;
        }
        readMatrix();
        targetScale = currentScale;
        targetX = translateX;
        targetY = translateY;
    }

    private void readMatrix() {
        float values[] = new float[9];
        matrix.getValues(values);
        currentScale = values[Matrix.MSCALE_X];
        translateX = values[Matrix.MTRANS_X];
        translateY = values[Matrix.MTRANS_Y];
    }

    /**
     * Sets targetX/Y to the nearest position that keeps the image centred where it is smaller
     * than the view and leaves no gap at the edges where it is larger.
     */
    private void boundTarget() {
        if (bitmap == null) {
            targetX = translateX;
            targetY = translateY;
            return;
        }
        targetX = bound(translateX, bitmap.getWidth() * currentScale, getWidth());
        targetY = bound(translateY, bitmap.getHeight() * currentScale, getHeight());
    }

    private static float bound(float position, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2.0F;
        }
        return Math.max(viewSize - imageSize, Math.min(0.0F, position));
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
