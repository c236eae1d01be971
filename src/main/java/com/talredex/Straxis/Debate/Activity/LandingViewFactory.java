/*
 * Supplies the TextViews for DebateLanding's countdown title switcher: bold, sans-serif black text
 * at size 13 on the countdown background color, centered horizontally. This is smaller than the
 * size 21 numbers that DebateLanding.makeView produces for the day, hour and minute switchers.
 */
package com.talredex.Straxis.Debate.Activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talredex.Straxis.ColorIds;

final class LandingViewFactory implements ViewSwitcher.ViewFactory
{
	final DebateLanding owner;

	LandingViewFactory(DebateLanding debatelanding)
	{
		owner = debatelanding;
	}

	@Override
	public final View makeView()
	{
		TextView tvDebateLanding = new TextView(owner.frameActivity);
		tvDebateLanding.setBackgroundColor(owner.frameActivity.getResources().getColor(
				ColorIds.countdownBackground));
		tvDebateLanding.setTextSize(13F);
		tvDebateLanding.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tvDebateLanding.setTextColor(Color.BLACK);
		tvDebateLanding.setGravity(Gravity.CENTER_HORIZONTAL);
		return tvDebateLanding;
	}
}
