package com.talredex.Straxis.UI.TabUI;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.ColorIds;

/**
 * Switches the text color of a tab's label when the
 * tab gains or loses focus.
 */
final class TabFocusListener implements View.OnFocusChangeListener {

	/**
	 * Held only to reach the activity's resources.
	 */
	final TabAdapter adapter;
	final TextView label;

	TabFocusListener(TabAdapter a, TextView t) {
		adapter = a;
		label = t;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The color is looked up again on every focus change.
			label.setTextColor(adapter.activity.getResources().getColor(ColorIds.focusedTabText));
		} else {
			label.setTextColor(adapter.activity.getResources().getColor(ColorIds.tabText));
		}
	}
}
