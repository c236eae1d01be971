/*
 * Calls onSubmitSearch when clicked, but only if the search box holds at least one character; an
 * empty box does nothing.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final ClassmatesFragment fragment;
	
	SearchClickListener(ClassmatesFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if(this.fragment.searchBox.getText().length() > 0) {				
			this.fragment.onSubmitSearch();				
		}					
	}
}
