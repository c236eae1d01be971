/*
 * Mirrors each search box edit into TwitterMain's searchText, filters the adapter when one exists,
 * and shows the clear icon for non-empty text or the search icon otherwise.
 */
package com.talredex.Straxis.Twitter.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talredex.Straxis.DrawableIds;

final class MainSearchWatcher implements TextWatcher {

	final TwitterMain main;
	
	MainSearchWatcher(TwitterMain main){
		this.main = main;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {		
		// Empty text resets the filter and brings back the search icon.
		main.searchText = s.toString();
		if( main.adapter != null) {
			// With no adapter yet only searchText is kept, and TwitterMain.onResume reapplies it
			// once an adapter is present.
			main.adapter.getFilter().filter(s);

		}
		if (s.length() > 0) {
			main.clearButton.setImageResource(DrawableIds.clear_icon);
		} else {
			main.clearButton.setImageResource(DrawableIds.search_icon);
		}
	}

}
