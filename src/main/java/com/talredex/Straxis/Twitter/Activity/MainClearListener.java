/*
 * Clears the search on the main tweet list. It empties the shared search text and box, shows every
 * tweet again, switches the icon back to search and hides the soft keyboard.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.view.View;
import android.view.WindowManager;

import com.talredex.Straxis.DrawableIds;

final class MainClearListener implements View.OnClickListener {

	final TwitterMain main;
	
	MainClearListener(TwitterMain main){
		this.main = main;
	}
	
	@Override
	public void onClick(View v) {
		
		// Ignored until the list exists. The empty setText below also reaches MainSearchWatcher.
		if (main.adapter != null) {
			main.searchText = "";
			main.searchBox.setText(main.searchText);
			main.adapter.getFilter().filter(main.searchText);
			main.clearButton.setImageResource(DrawableIds.search_icon);
			main.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		
	}

}
