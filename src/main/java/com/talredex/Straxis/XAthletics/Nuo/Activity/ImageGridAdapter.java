/*
 * Feeds a grid of square images from a list of multimedia image entries. Each cell is an ImageView
 * sized from the owning SportsImageGrid's screen width, and its picture is loaded through the
 * grid's shared image loader and callback.
 */
package com.talredex.Straxis.XAthletics.Nuo.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed;

import java.util.List;

final class ImageGridAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<MultimediaFeed.Feed.Image> images;
	final SportsImageGrid grid;

	public ImageGridAdapter(SportsImageGrid sportsimagegrid, Context aContext,
			List images1) {
		super();
		grid = sportsimagegrid;
		images = images1;
		activity = (Activity) aContext;
	}

	public final int getCount() {
		return images.size();
	}

	/**
	 * Returns the boxed position rather than the image entry.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageView imageView;
		if (view == null) {
			imageView = new ImageView(activity);
			// Three columns with four 10 dp gaps: a 1080 px wide screen at density 3 gives (1080 -
			// 4 × 30) / 3 = 320 px square cells. Size, scale type and padding are set only on new
			// views, since recycled ones already have them.
			int j = (grid.screenWidth - AppUtils.dpToPx(activity, 10F) * 4) / 3;
			imageView.setLayoutParams(new AbsListView.LayoutParams(j, j));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 2, 4, 4);
		} else {
			imageView = (ImageView) view;
		}
		MultimediaFeed.Feed.Image image = images.get(i);
		String s = image.getUrl();
		// The tag is reset to the current URL on every bind, because a recycled view still carries
		// the URL of the row it last showed.
		imageView.setTag(s);
		grid.imageLoader.display(s, imageView, grid.imageCallback);
		return BaseActivity.applyThemeToView(activity, imageView);
	}
	
}
