/*
 * Global-layout callback that sets the title view's left margin to the toolbar width minus the
 * left icon width and the icon padding, but only while the search field is hidden.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class BaseFrameLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
    BaseFrameLayoutListener(BaseFrameActivity baseframeactivity)
    {
        activity = baseframeactivity;
    }

    public final void onGlobalLayout()
    {
        // The toolbar's measured width is read again on every layout pass. A width of 30 or less,
        // such as 0 before the first measure, is ignored.
        int i = activity.toolbarLayout.getMeasuredWidth();
        // Setting the margin asks for another layout pass, so it is set only when it changes.
        if(i > 30 && activity.searchField.getVisibility() != View.VISIBLE && ((RelativeLayout.LayoutParams)activity.titleView.getLayoutParams()).leftMargin != i - (activity.leftIconWidth + activity.iconPaddingPx))
        {
            // Example: a 320 px toolbar with a 48 px icon and 8 px of padding gives a 264 px
            // margin.
            int j = i - (activity.leftIconWidth + activity.iconPaddingPx);
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)activity.titleView.getLayoutParams();
            layoutparams.leftMargin = j;
            activity.titleView.setLayoutParams(layoutparams);
        }
    }

    final BaseFrameActivity activity;
}
