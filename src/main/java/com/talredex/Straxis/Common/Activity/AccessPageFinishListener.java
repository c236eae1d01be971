/*
 * Dialog button handler that closes the whole access page activity, whichever button it is bound
 * to.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class AccessPageFinishListener
    implements android.content.DialogInterface.OnClickListener
{
    AccessPageFinishListener(CommonAccessPageActivity commonaccesspageactivity)
    {
        activity = commonaccesspageactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index is ignored, so every press ends the activity.
        activity.finish();
    }

    final CommonAccessPageActivity activity;
}
