/*
 * A click listener that keeps a reference to the activity but does nothing on a click on any view.
 */
package com.talredex.Straxis.UI.VerticalCurve;

import android.view.View;

final class BlankClickListener implements View.OnClickListener {
	final VerticalCurveActivity activity;

	BlankClickListener(VerticalCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	}
}
