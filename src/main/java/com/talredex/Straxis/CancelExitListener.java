/*
 * Kills the app's own process when the dialog it listens to is cancelled, for example with the
 * back key.
 */
package com.talredex.Straxis;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnCancelListener {

	final Straxis activity;
	
	CancelExitListener(Straxis activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onCancel(DialogInterface dialog) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
