/*
 * Drives a ViewFlipper from touch gestures: a horizontal fling steps to the next or previous child
 * with slide animations, and a tap that did not follow a fling steps forward. After any step the
 * flip animations are restored and auto-flipping is restarted, so auto-advance resumes after the
 * change. onDown clears the fling flag at the start of each gesture, and onSingleTapUp reads it.
 */
package com.talredex.Straxis.FaithService.Gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.talredex.Straxis.AnimRes;

public final class ViewFlipperGestureListener extends GestureDetector.SimpleOnGestureListener {
	private ViewFlipper flipper;
	/**
	 * Set by onFling and cleared by onDown; onSingleTapUp steps only while it is false.
	 */
	private boolean flinging;
	private Animation flipInAnimation;
	private Animation flipOutAnimation;
	
	private Animation prevInAnimation;
	private Animation nextInAnimation;
	private Animation prevOutAnimation;
	private Animation nextOutAnimation;

	public ViewFlipperGestureListener(Activity context, ViewFlipper flipper) {
		this.flipper = flipper;
		prevInAnimation = AnimationUtils.loadAnimation(context, AnimRes.prev_in);
		prevOutAnimation = AnimationUtils.loadAnimation(context, AnimRes.prev_out);
		nextInAnimation = AnimationUtils.loadAnimation(context, AnimRes.next_in);
		nextOutAnimation = AnimationUtils.loadAnimation(context, AnimRes.next_out);
		flipInAnimation = AnimationUtils.loadAnimation(context, AnimRes.flip_in);
		flipOutAnimation = AnimationUtils.loadAnimation(context, AnimRes.flip_out);
		
		// Slide animations run 500 ms whatever their resources say; flip animations keep their
		// resource durations.
		prevInAnimation.setDuration(500);
		nextInAnimation.setDuration(500);
		prevOutAnimation.setDuration(500);
		nextOutAnimation.setDuration(500);
	}
	
	/**
	 * Restores the flip animations for auto-advance and restarts flipping from the current child.
	 */
	private void restartFlipping() {
		flipper.setInAnimation(flipInAnimation);
		flipper.setOutAnimation(flipOutAnimation);
		flipper.stopFlipping();
		flipper.startFlipping();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		flinging = false;
		// Returning true from onDown lets the detector go on to report the fling or tap of this
		// gesture.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    // A move of more than 5 px to the left at over 5 px/s steps forward, and the mirror case
	    // steps back. For example, a move from x 300 to x 200 gives 100 > 5, so next. A step
	    // happens only with two or more children.
	    if (e1.getX() - e2.getX() > 5 && Math.abs(velocityX) > 5) {
	        flinging = true;
            flipper.setInAnimation(nextInAnimation);
            flipper.setOutAnimation(nextOutAnimation);
            if (flipper.getChildCount() > 1) {
                flipper.showNext();
            }
            restartFlipping();
	    } else if (e2.getX() - e1.getX() > 5 && Math.abs(velocityX) > 5) {
	        flinging = true;
            flipper.setInAnimation(prevInAnimation);
            flipper.setOutAnimation(prevOutAnimation);
            if (flipper.getChildCount() > 1) {
                flipper.showPrevious();
            }
            restartFlipping();
	    }
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Set before the check so auto-advance uses the flip animations even when no step happens.
		flipper.setInAnimation(flipInAnimation);
        flipper.setOutAnimation(flipOutAnimation);
		
		// A tap that did not end a fling advances to the next view
		if (!flinging) {
			if (flipper.getChildCount() > 1) {
                flipper.showNext();
            }
		    restartFlipping();
		}
		return false;
	}
}
