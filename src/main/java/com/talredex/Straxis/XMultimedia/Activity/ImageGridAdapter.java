/*
 * Supplies grid tiles for the feed entry that ImageGrid has selected, and reads that entry's image
 * list from ImageGrid.feed at selectedIndex on every call. Each tile is an ImageView sized from
 * the screen width into three columns. It is tagged with its image URL and handed to
 * ImageGrid.imageCache for loading. The constructor decides once whether this is the square feed,
 * by comparing selectedTitle with a string resource. That choice sets the tile height and which
 * ImageGrid callback the cache receives.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.Utils.AppUtils;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.XMultimedia.Model.MultimediaFeed.Feed.Image;

/**
 * 
 * Image Grid Adapter class extends the base adapter and overrides there by
 * defining methods like getCount(),getItem(),getItemId(),get View().
 * 
 * 
 */
public final class ImageGridAdapter extends BaseAdapter {
	final ImageGrid imageGrid;

	private Activity activity;
	/**
	 * Fixed at construction, so a later change to ImageGrid.selectedTitle does not change the tile
	 * shape or the callback for this adapter.
	 */
	private boolean isSpecialFeed;

	public ImageGridAdapter(ImageGrid paramImageGrid,
			Context paramContext) {
		this.imageGrid = paramImageGrid;
		this.activity = ((Activity) paramContext);
		this.isSpecialFeed = (paramImageGrid.selectedTitle != null)
				&& (paramImageGrid.selectedTitle.equalsIgnoreCase(paramImageGrid
						.getResources().getString(StringIds.square_image_source)));
	}

	@Override
	public final int getCount() {
		return this.imageGrid.feed.get(this.imageGrid.selectedIndex).getImages()
				.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		// Items are identified by position only: callers get the boxed index, not the Image
		// object.
		return Integer.valueOf(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		ImageView localImageView = null;
		int padding = 4;
		int horizontalSpacing = 2;
		int verticalSpacing = 4;
		if (paramView == null) {
			localImageView = new ImageView(this.activity);
			localImageView.setId(ViewIds.grid_image);
			// The width is split into three columns after four 10dp gaps; e.g. with 1080px and
			// dpToPx giving 30 for 10dp, (1080 - 120) / 3 = 320 per column.
			int columnWidth = (this.imageGrid.screenWidth - 4 * AppUtils
					.dpToPx(this.activity, 10.0F)) / 3;
			// The square feed gets square tiles, and the others get 3:4 portrait tiles; e.g. a
			// width of 320 gives 1280 / 3 = 426 tall after integer division.
			int columnHeight = this.isSpecialFeed ? columnWidth : columnWidth
					* 4 / 3;
			AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(
					columnWidth, columnHeight);
			localImageView.setLayoutParams(localLayoutParams);
			localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			localImageView
					.setPadding(padding, horizontalSpacing, verticalSpacing, verticalSpacing);
		} else {
			localImageView = (ImageView) paramView;
		}
		String imageUrl = this.imageGrid.feed
				.get(this.imageGrid.selectedIndex).getImages().get(paramInt)
				.getUrl();
		// The tag is replaced only when it differs, and the cache is then given the tag. A
		// recycled view therefore always requests the URL of its current position.
		if ((localImageView.getTag() == null)
				|| (!localImageView.getTag().toString().equals(imageUrl))) {
			localImageView.setTag(imageUrl);
		}
		this.imageGrid.imageCache.display(localImageView.getTag()
				.toString(), localImageView, this.isSpecialFeed ? this.imageGrid.secondCallback
				: this.imageGrid.firstCallback);

		return BaseActivity.applyThemeToView(this.activity, localImageView);
	}
}
