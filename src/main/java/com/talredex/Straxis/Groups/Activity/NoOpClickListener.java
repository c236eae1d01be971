/*
 * Click handler for the about tab while the about screen is showing; clicks are ignored so the
 * screen stays as it is.
 */
package com.talredex.Straxis.Groups.Activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final GroupAbout	activity;

	NoOpClickListener(GroupAbout activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// DO nothing
	}
}
