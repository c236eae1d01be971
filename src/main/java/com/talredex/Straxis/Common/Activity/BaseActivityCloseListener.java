/*
 * Dialog button handler that finishes the base activity, whichever button was pressed.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class BaseActivityCloseListener
    implements android.content.DialogInterface.OnClickListener
{
    BaseActivityCloseListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index is ignored, so any button bound here closes the screen.
        activity.finish();
    }

    final BaseActivity activity;
}
