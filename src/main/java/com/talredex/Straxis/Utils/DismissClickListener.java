/*
 * Button handler for the AudioPlayer error alert: a click dismisses the dialog and does nothing
 * else.
 */
package com.talredex.Straxis.Utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final AudioPlayer player;

    DismissClickListener(AudioPlayer audioplayer) {
        this.player = audioplayer;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
