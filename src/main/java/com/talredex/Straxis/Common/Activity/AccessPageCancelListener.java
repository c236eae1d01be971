/*
 * Dialog button handler for the access page that cancels the dialog it belongs to and leaves the
 * activity running.
 */
package com.talredex.Straxis.Common.Activity;

import android.content.DialogInterface;

final class AccessPageCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    AccessPageCancelListener(CommonAccessPageActivity commonaccesspageactivity)
    {
        activity = commonaccesspageactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // cancel() dismisses the dialog and fires any cancel listener set on it.
        dialoginterface.cancel();
    }

    final CommonAccessPageActivity activity;
}
