package com.talredex.Straxis.UI.VerticalCurve;

import android.view.View;

/**
 * Any click on the attached view calls relaunchApp, whatever its id.
 */
final class ActionClickListener implements View.OnClickListener {
	final VerticalCurveActivity activity;

	ActionClickListener(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.relaunchApp();
	}
}
