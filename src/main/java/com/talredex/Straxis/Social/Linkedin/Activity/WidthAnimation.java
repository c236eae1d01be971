/*
 * Animates a view's width inside a LinearLayout between two pixel values. When expanding, the
 * width runs from startWidth to endWidth. When collapsing, it runs back from endWidth to
 * startWidth, and on the final frame the owning tab's icon is tinted with the inactive tab colour.
 */
package com.talredex.Straxis.Social.Linkedin.Activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.talredex.Straxis.ColorIds;

final class WidthAnimation extends Animation {

	final UITab						owner;
	private final View				view;
	private final int				startWidth;
	private final int				endWidth;
	private int						widthDelta;
	private final boolean			expanding;

	/**
	 * Initialize the animation
	 */
	public WidthAnimation(UITab owner, View view, int width1, int width2, boolean expand) {
		this.owner = owner;
		this.view = view;
		startWidth = width1;
		endWidth = width2;
		// Signed difference: it is negative when the end width is smaller than the start width.
		widthDelta = endWidth - startWidth;
		expanding = expand;
	}

	/**
	 * Update the layout width
	 */
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation trans) {
		int width;
		if (expanding) {
			width = (int) (widthDelta * interpolatedTime) + startWidth;
		} else {
			// This mirrors the expanding formula. For example, with start 100, end 300 and t 0.25,
			// the width is 200*0.75+100 = 250, reaching 100 at t = 1.
			width = (int) (widthDelta * (1 - interpolatedTime)) + startWidth;
			if (interpolatedTime == 1f) {
				owner.icon.setColorFilter(owner.context.getResources().getColor(ColorIds.tab_icon_inactive),
						android.graphics.PorterDuff.Mode.MULTIPLY);
			}
		}
		// The cast requires the animated view to sit directly in a LinearLayout.
		LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
		layoutParams.width = width;
		view.setLayoutParams(layoutParams);
		view.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
