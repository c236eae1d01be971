/*
 * Handles a tap on a gallery cover by showing that module's trimmed path as the title and opening
 * the module. It leaves selectedIndex alone; CoverItemSelectedListener maintains it.
 */
package com.talredex.Straxis.UI.CoverFlow;

import android.view.View;
import android.widget.AdapterView;

final class CoverItemClickListener implements AdapterView.OnItemClickListener {

	final CoverflowMainScreen coverflowMainScreen;

	CoverItemClickListener(CoverflowMainScreen coverflowmainscreen) {
		this.coverflowMainScreen = coverflowmainscreen;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapterview,
			final View view, final int position, final long id) {
		// Both the title and the opened module come from the clicked position.
		this.coverflowMainScreen.titleText
				.setText(this.coverflowMainScreen.modules
						.get(position).getPath()
						.trim());
		this.coverflowMainScreen
				.openModule(this.coverflowMainScreen.modules
						.get(position));
	}
}
