/*
 * Starts the activity for a tapped grid cell. The clicked position indexes grid.modules and
 * createModuleIntent builds the intent; a null intent is only logged.
 */
package com.talredex.Straxis.UI.Grid;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ModuleClickListener implements OnItemClickListener {
	final GridUI grid;

	ModuleClickListener(GridUI ui) {
		this.grid = ui;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		Intent intent = grid.createModuleIntent(grid.modules.get(position));
		if (intent != null) {
			grid.startActivity(intent);
		} else {
			Log.d("GridUI", "ERROR: Module not found");
		}
	}
}
