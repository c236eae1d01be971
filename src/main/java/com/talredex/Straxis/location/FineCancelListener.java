/*
 * Ends a GPS-phase request when the user cancels its dialog, removing the pending fine timeout so
 * it cannot fire afterward, then notifying the callback and stopping updates, with no coarse
 * fallback.
 */
package com.talredex.Straxis.location;

import android.content.DialogInterface;
import android.util.Log;

final class FineCancelListener implements DialogInterface.OnCancelListener {

	final LocationAcquirer acquirer;

	FineCancelListener(LocationAcquirer acquirer) {
		this.acquirer = acquirer;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		Log.d("LocationAcquirer", "Location Acquirer Cancelled");
		acquirer.handler.removeCallbacks(acquirer.fineTimeout);
		if (acquirer.callback != null)
			acquirer.callback.onCancelled();
		acquirer.locationManager.removeUpdates(acquirer);
	}	

}
