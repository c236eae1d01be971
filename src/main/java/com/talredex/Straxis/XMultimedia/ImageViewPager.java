package com.talredex.Straxis.XMultimedia;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off through setEnabled.
 */
public class ImageViewPager extends ViewPager {

    /**
     * Swiping is enabled by default
     */
    private boolean swipeEnabled = true;

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled, touches are never intercepted and stay with the child views.
        if(swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Enabled or disable swiping
     *
     * @param enabled Control swiping
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the swipe flag changes; super.setEnabled is not called. isEnabled reports this same
        // flag.
        this.swipeEnabled = enabled;
    }

    /**
     * Is swiping enabled
     *
     * @return True if swiping is enabled
     */
    @Override
    public boolean isEnabled() {
        return this.swipeEnabled;
    }

}
