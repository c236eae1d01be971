/*
 * Ends a coarse-phase location request when the user cancels its progress dialog, removing the
 * pending coarse timeout so it cannot fire later, telling the callback and stopping updates.
 */
package com.talredex.Straxis.location;

import android.content.DialogInterface;
import android.util.Log;

final class CoarseCancelListener implements DialogInterface.OnCancelListener {

	final LocationAcquirer acquirer;

	CoarseCancelListener(LocationAcquirer acquirer) {
		this.acquirer = acquirer;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		Log.d("LocationAcquirer", "Location Acquirer Cancelled");
		acquirer.handler.removeCallbacks(acquirer.coarseTimeout);
		if (acquirer.callback != null)
			acquirer.callback.onCancelled();
		acquirer.locationManager.removeUpdates(acquirer);
	}	

}
