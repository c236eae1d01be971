/*
 * Builds the category rows for BlogCategoryList. Each row reuses a recycled view when one is given
 * and shows the category name. It also shows a thumbnail from a blog item in that category, loaded
 * through the list's ImageLoader, and then the activity theme is applied.
 */
package com.talredex.Straxis.Blog.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.Blog.Model.BlogItem;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Utils.ImageLoader;
import com.talredex.Straxis.ViewIds;

import java.util.ArrayList;

/**
 * One row per category name. Its image comes from the first blog item in that category.
 */
final class CategoryAdapter extends ArrayAdapter<String> {
	Activity activity;
	int layoutResId;
	final BlogCategoryList list;

	CategoryAdapter(final BlogCategoryList list, final Context context, final ArrayList<String> categories,
			final int simpleListItem1) {
		super(context, simpleListItem1, categories);
		this.list = list;
		// The context must be an Activity or this cast fails; the Activity supplies the inflater
		// and the theme.
		activity = (Activity) context;
		layoutResId = simpleListItem1;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View row = convertView;

		if (row == null) {
			final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			row = inflater.inflate(layoutResId, null);
		}

		final String category = getItem(position);
		final TextView text1 = (TextView) row.findViewById(ViewIds.categoryTitle);
		text1.setText(category);
		final ImageView imgView = (ImageView) row.findViewById(ViewIds.categoryImage);

		// The first item of this category gives the row's image.
		BlogItem item = list.blogItems.get(0);
		// The search starts from the first item overall, so a category with no matching item shows
		// that item's image. blogItems must not be empty, because get(0) runs for every row.
		for (final BlogItem blogItem : list.blogItems) {
			if (category.equals(blogItem.getCategory())) {
				item = blogItem;
				break;
			}
		}

		// The image is hidden when the item has no image or an empty thumbnail URL. Otherwise the
		// URL is set as the view's tag before loading, so the view carries the URL it is loading.
		if (!item.hasImage() || item.getImageThumbnailUrl().length() == 0) {
			imgView.setVisibility(View.GONE);

		} else {
			imgView.setVisibility(View.VISIBLE);
			imgView.setTag(item.getImageThumbnailUrl());
			list.imageLoader.displayAnimated(item.getImageThumbnailUrl(), imgView, null, -1);
		}

		row = BaseActivity.applyThemeToView(activity, row);

		return row;
	}
}
