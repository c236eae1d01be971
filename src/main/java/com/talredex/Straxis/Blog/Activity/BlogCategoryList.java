/*
 * Lists the blog categories handed over by Blog and downloads nothing. onCreate takes the category
 * names and the full item list from the intent. onResume builds a CategoryAdapter over them each
 * time. A tapped row reopens Blog with that category and all items, which puts Blog into filtering
 * mode.
 */
package com.talredex.Straxis.Blog.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talredex.Straxis.Blog.Model.BlogItem;
import com.talredex.Straxis.Common.Activity.BaseRetrieveListActivity;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

/**
 * Shows the categories passed in by Blog. Nothing is downloaded here, so loadList and
 * onStatus do nothing.
 */
public class BlogCategoryList extends BaseRetrieveListActivity {
	private ArrayList<String> categories;
	ArrayList<BlogItem> blogItems;
	ImageLoader imageLoader;

	@Override
	protected final void onListItemClick(final ListView l, final View v, final int position) {

		final Intent intent = new Intent(BlogCategoryList.this, Blog.class);
		intent.putExtra("category", categories.get(position));
		intent.putParcelableArrayListExtra("data", blogItems);
		startActivityForResult(intent, 0);
		trackEvent("Blog", "Blog Category Selected", categories.get(position));

	}

	@Override
	protected final void loadList() {

	}

	@Override
	public final void onStatus(final int status) {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = this.getIntent().getStringExtra("Title");
		if (title == null)
			title = getResources().getString(StringIds.blogCategoriesTitle);
		blogItems = this.getIntent().getParcelableArrayListExtra("data");
		categories = this.getIntent().getStringArrayListExtra("categories");
		// Shared with CategoryAdapter, which loads each row's thumbnail through it.
		imageLoader = new ImageLoader(frameActivity);

		this.setTitleText(title);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume. The container gets the list background and the
		// list's own background is cleared, then the spinner is hidden and the saved position is
		// restored.
		listView.setAdapter(new CategoryAdapter(this, this, categories, LayoutIds.categoryListItem));
		listView.setVisibility(View.VISIBLE);
		View v;
		v = findViewById(ViewIds.listContainer);
		v.setBackgroundDrawable(frameActivity.getResources().getDrawable(DrawableIds.listBackground));
		listView.setBackgroundDrawable(null);
		progressBar.setVisibility(View.GONE);
		restoreListPosition();

	}

}
