/*
 * Shows the event details screen's share helper when tapped, whatever the view.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	ReloadClickListener(D2LEventDetails eventDetails) {
		this.details = eventDetails;
	}

	final D2LEventDetails details;

	@Override
	public void onClick(View v) {
		details.shareHelper.show();
	}
}
