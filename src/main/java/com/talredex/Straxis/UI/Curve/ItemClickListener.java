package com.talredex.Straxis.UI.Curve;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final CurveUiMainScreen screen;
	
	ItemClickListener(CurveUiMainScreen main) {
		this.screen = main;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the clicked position both for the title and for the module opened.
		screen.titleText.setText(screen.modules.get(position)
				.getPath()
				.trim());
		screen.openModule(screen.modules.get(position));
	}
}
