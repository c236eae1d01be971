package com.talredex.Straxis.Blog.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talredex.Straxis.DrawableIds;

/**
 * Purpose: Listener that clears the search text and hides the keyboard
 **/
final class ClearSearchClickListener implements View.OnClickListener {

	final Blog blog;

	ClearSearchClickListener(final Blog blog) {
		this.blog = blog;
	}

	@Override
	public final void onClick(final View arg0) {
		// Does nothing before an adapter exists.
		if (blog.adapter != null) {
			blog.searchText = "";

			// Setting empty text also reaches the watcher with length 0.
			blog.searchEditText.setText(blog.searchText);
			blog.adapter.getFilter().filter(blog.searchText);
			blog.searchIcon.setImageResource(DrawableIds.searchIcon);
			InputMethodManager mgr = (InputMethodManager) blog.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(blog.searchEditText.getWindowToken(), 0);
		}
	}
}
