/*
 * Dialog button handler whose click only dismisses the dialog it belongs to.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.content.DialogInterface;

final class DismissDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final Desire2Learn learn;

    DismissDialogClickListener(Desire2Learn desire2learn)
    {
        learn = desire2learn;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
