/*
 * Click handler that passes the clicked view to the frame activity's onSetupView, so one listener
 * can serve several views.
 */
package com.talredex.Straxis.Common.Activity;

import android.view.View;

final class BaseFrameClickListener
    implements android.view.View.OnClickListener
{
    BaseFrameClickListener(BaseFrameActivity baseframeactivity)
    {
        activity = baseframeactivity;
    }

    public final void onClick(View view)
    {
        activity.onSetupView(view);
    }

    final BaseFrameActivity activity;
}
