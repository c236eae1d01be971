package com.talredex.Straxis.XMultimedia.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talredex.Straxis.Common.Activity.BaseActivity;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.Utils.AppUtils;

/**
 * Image grid adapter
 */
@SuppressWarnings("deprecation")
public final class PhotostreamGridAdapter extends BaseAdapter {
	
	private Activity activity;
	final Photostream photostream;
	
	public PhotostreamGridAdapter(Photostream photostream, Context c) {
		super();
		this.photostream = photostream;
        activity = (Activity)c;
    }

	@Override
    public final int getCount() {
		// Uses currentFeed when one is selected and falls back to feed otherwise. Whichever branch
		// is taken, that object must be non-null.
		return photostream.currentFeed == null ? photostream.feed.getImages().size() : photostream.currentFeed.getImages().size();
	}

    @Override
	public final Object getItem(int position) {
		// Returns the position itself, not an image. getView reads image data straight from the
		// feed.
		return position;
	}

    @Override
	public final long getItemId(int position) {
		return position;
	}

	// create a new ImageView for each item referenced by the activity adapter
    @Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		ImageView imageView;
		String tag;
		if (view == null) {
			// if it's not recycled, initialize some attributes
			imageView = new ImageView(activity);
			imageView.setId(ViewIds.photostreamImage);
			
			// three columns with 6dp spacing around them
			int	size = (photostream.screenWidth - (4 * AppUtils.dpToPx(activity, 6))) / 3;
				// For example, with a screen width of 1080 px and 6dp at 18 px, the size is (1080
				// - 72) / 3 = 336 px square.
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 4, 4, 4);
		} else {
			imageView = (ImageView) view;
		}

		// A recycled view is re-tagged with the current row's low-res link before loading.
		// isAllPhotos chooses thumbSizer over sizeProvider.
		if(photostream.currentFeed == null)
		{
			
			tag = photostream.feed.getImages().get(position).getLowResLink();
			imageView.setTag(tag);
			photostream.imageLoader.display(tag, imageView, photostream.isAllPhotos ? photostream.thumbSizer : photostream.sizeProvider);
		}
		else
		{
			tag = photostream.currentFeed.getImages().get(position).getLowResLink();
			imageView.setTag(tag);
			photostream.imageLoader.display(tag, imageView, photostream.isAllPhotos ? photostream.thumbSizer : photostream.sizeProvider);
		}
		
			return BaseActivity.applyThemeToImageView(activity, imageView);
	}
}
