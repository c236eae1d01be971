package com.talredex.Straxis.Twitter.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search icon in TwitterMain's header: puts the cursor in the search box and opens the
 * keyboard.
 */
final class MainHeaderClickListener implements View.OnClickListener {

	final TwitterMain main;

	MainHeaderClickListener(TwitterMain main){
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.searchBox.requestFocus();
		InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(main.searchBox, InputMethodManager.SHOW_IMPLICIT);
	}
}
