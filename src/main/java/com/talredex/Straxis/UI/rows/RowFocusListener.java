/*
 * Changes a row title's background between focused and normal drawables as its container gains or
 * loses focus.
 */
package com.talredex.Straxis.UI.rows;

import android.view.View;
import android.widget.TextView;

import com.talredex.Straxis.DrawableIds;

final class RowFocusListener implements View.OnFocusChangeListener {
        final RowAdapter adapter;
        final TextView label;
		RowFocusListener(RowAdapter adapter, TextView label) {
			this.adapter = adapter;
			this.label = label;
		}

		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			// Loads a fresh drawable on each change through the adapter's context, which is
			// reachable because both classes share a package.
			if (hasFocus)
				label.setBackgroundDrawable(adapter.context.getResources().getDrawable(DrawableIds.rowTextFocused));
			else
				label.setBackgroundDrawable(adapter.context.getResources().getDrawable(DrawableIds.rowTextNormal));
		}
	}
