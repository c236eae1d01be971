/*
 * Ends the fine phase on timeout, fix or dead provider; without a fix it starts the coarse request
 * when fallback is allowed, otherwise it reports a timeout.
 */
package com.talredex.Straxis.location;

final class FineTimeoutTask implements Runnable {

	final LocationAcquirer acquirer;

	FineTimeoutTask(LocationAcquirer acquirer) {
		this.acquirer = acquirer;
	}

	@Override
	public final void run() {
		if (!acquirer.dialogSuppressed) acquirer.progressDialog.dismiss();
		acquirer.locationManager.removeUpdates(acquirer);
		
		if (!acquirer.locationReceived) {
			if (acquirer.allowCoarse) {
				acquirer.requestCoarseLocation();
			} else {
				if (acquirer.callback != null) acquirer.callback.onTimeout();
			}
		}
	}

}
