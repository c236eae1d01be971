/*
 * Tracks the pager's current page and lights the matching dot in QuestionsWindow.dots, which holds
 * pollCount entries. QuestionsWindow reads the position to pick the poll in onSetupView, and sets
 * it in onStop before moving the pager on.
 */
package com.talredex.Straxis.Polls.Activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.talredex.Straxis.DrawableIds;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final QuestionsWindow activity;

    public PageChangeListener(QuestionsWindow windows) {
        activity = windows;
    }

    private int position;

    public final int getPosition() {
        return position;
    }

    /**
     * Only stores the value; the dots change only when the pager calls onPageSelected.
     */
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void onPageSelected(int arg0) {

        position = arg0;

        for (int n = 0; n < (activity.pollCount)
                && n < (activity.pollCount); n++) {
            Log.d("QWindow", (" n is " + n));

            if (n == position) {
                activity.dots[n]
                        .setBackgroundResource(DrawableIds.pageDotOn);
            } else {
                activity.dots[n]
                        .setBackgroundResource(DrawableIds.pageDotOff);
            }
        }
    }

}
