/*
 * Ends the coarse phase, whether its 30-second delay expires or a fix or dead provider triggers it
 * early, and reports a timeout only when no fix arrived.
 */
package com.talredex.Straxis.location;

final class CoarseTimeoutTask implements Runnable {
	
	final LocationAcquirer acquirer;

	CoarseTimeoutTask(LocationAcquirer acquirer) {
		this.acquirer = acquirer;
	}

	@Override
	public final void run() {
		if (!acquirer.dialogSuppressed) acquirer.progressDialog.dismiss();
		acquirer.locationManager.removeUpdates(acquirer);
		
		if (!acquirer.locationReceived) {
			if (acquirer.callback != null) acquirer.callback.onTimeout();
		}
	}

}
