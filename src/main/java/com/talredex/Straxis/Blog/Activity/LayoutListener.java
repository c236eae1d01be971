/*
 * On every global layout, stores the search header's height and, once per populated list,
 * smooth-scrolls the list by that height over 1500 ms.
 */
package com.talredex.Straxis.Blog.Activity;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final Blog blog;

	LayoutListener(final Blog blog) {
		this.blog = blog;
	}

	@Override
	public final void onGlobalLayout() {
		blog.headerHeight = blog.headerView.getHeight();

		if (!blog.scrolled) {
			blog.listView.smoothScrollBy(blog.headerHeight, 1500);
			blog.scrolled = true;
		}
	}

}
