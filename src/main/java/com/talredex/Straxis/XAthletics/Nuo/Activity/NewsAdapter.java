/*
 * Builds news rows for SportsNews: each row shows an optional thumbnail, a title and a
 * description, with last-row padding that depends on the screen's layout mode. Thumbnails load
 * through the news screen's image loader, with a new NewsImageSizer bound to this adapter on each
 * bind.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.XAthletics.Model.News;

import java.util.ArrayList;

final class NewsAdapter extends ArrayAdapter<News> {
	Activity activity;
	final SportsNews news;
	ArrayList<News> newsItems;
	int layoutResource;
	String category;

	NewsAdapter(SportsNews news1, Activity activity1, ArrayList arraylist,
			int i, String s) {
		super(activity1, i, arraylist);
		news = news1;
		activity = activity1;
		newsItems = arraylist;
		layoutResource = i;
		category = s;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1 = view;
		if (view1 == null)
			view1 = activity.getLayoutInflater().inflate(layoutResource,
					null);
		// With a bottom bar, only the last row gets 40 scaled pixels of bottom padding; other rows
		// are reset to zero because views are recycled.
		if (news.layoutMode != LayoutIds.frameWithoutBottomBar) {
			if (i == getCount() - 1)
				view1.setPadding(0, 0, 0, (int) (40F * ApplicationController.uiScale));
			else
				view1.setPadding(0, 0, 0, 0);
		}
		ImageView imageview = (ImageView) view1
				.findViewById(ViewIds.newsImage);
		// The image shows only when the item allows it and has a URL; otherwise it is set to GONE,
		// so it takes no space and a recycled row does not keep showing a previous picture.
		if (getItem(i).isShowImage() && getItem(i).getImageUrl() != null) {
			imageview.setTag(getItem(i).getImageUrl());
			news.imageLoader.display(getItem(i).getImageUrl(), imageview,
					new NewsImageSizer(this));
			imageview.setVisibility(View.VISIBLE);
		} else {
			imageview.setVisibility(View.GONE);
		}
		TextView textview = (TextView) view1
				.findViewById(ViewIds.newsTitle);
		TextView textview1 = (TextView) view1
				.findViewById(ViewIds.newsSubtitle);
		// Text comes from newsItems, the same list handed to the superclass, read at the same
		// position as the image item.
		textview.setText(newsItems.get(i).getTitle());
		textview1.setText(newsItems.get(i).getDescription());
		return BaseActivity.applyThemeToView(activity, view1);
	}
}
