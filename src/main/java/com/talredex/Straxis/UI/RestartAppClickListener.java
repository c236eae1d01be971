/*
 * Restarts the app flow from a dialog button: it launches the Straxis activity and then finishes
 * the current one, regardless of which button was pressed.
 */
package com.talredex.Straxis.UI;

import android.content.DialogInterface;
import android.content.Intent;

import com.talredex.Straxis.Straxis;

final class RestartAppClickListener implements DialogInterface.OnClickListener {
    final UIActivity activity;

    RestartAppClickListener(final UIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Intent startIntent = new Intent(activity, Straxis.class);
        activity.startActivity(startIntent);
        activity.finish();
    }
}
