package com.talredex.Straxis.Blog.Activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talredex.Straxis.DrawableIds;

/**
 * enables typing a text in the search textview. and filters the contents based
 * upon search items
 */
final class SearchTextWatcher implements TextWatcher {

	final Blog blog;

	SearchTextWatcher(final Blog blog) {
		this.blog = blog;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

		blog.searchEditText.setCursorVisible(true);
		// Empty text resets the filter and brings back the search icon.
		// Kept so onResume can apply it to a newly built adapter.
		blog.searchText = s.toString();
		if (blog.adapter != null) {
			blog.adapter.getFilter().filter(s);
		}
		if (s.length() > 0) {
			blog.searchIcon.setImageResource(DrawableIds.clearSearchIcon);
		} else {
			blog.searchIcon.setImageResource(DrawableIds.searchIcon);
		}
	}
}
