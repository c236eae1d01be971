/*
 * Click handler that passes the clicked view on to the frame activity's onBackButtonPressed.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

final class BaseFrameBackListener
    implements android.view.View.OnClickListener
{
    BaseFrameBackListener(BaseFrameActivity baseframeactivity)
    {
        activity = baseframeactivity;
    }

    public final void onClick(View view)
    {
        activity.onBackButtonPressed(view);
    }

    final BaseFrameActivity activity;
}
