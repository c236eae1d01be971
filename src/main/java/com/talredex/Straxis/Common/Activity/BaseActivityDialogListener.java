/*
 * Dialog button handler that hands control back to the base activity by calling its onReady hook.
 * The button index is ignored.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class BaseActivityDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    BaseActivityDialogListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.onReady();
    }

    final BaseActivity activity;
}
