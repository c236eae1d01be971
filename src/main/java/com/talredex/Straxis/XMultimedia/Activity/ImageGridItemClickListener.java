/*
 * Opens the slide activity for a tapped grid image. The extras are the tapped position,
 * ImageGrid's URL list, the selected feed index, the title and the selected feed itself. The
 * activity class comes from ApplicationController.identityActivity for Slide.class and is started
 * for a result with request code 0. A tracking event then records the tapped image's URL, so
 * imageUrls needs an entry at that position.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.Straxis.ApplicationController.ApplicationController;

/**
 * 
 * Image Grid ItemClick Listener inherits the Item Click Listener.
 * 
 * 
 */
final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGrid imageGrid;
	
	ImageGridItemClickListener(ImageGrid imageGrid) {
		this.imageGrid = imageGrid;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Context localContext = this.imageGrid;
		this.imageGrid.getApplication();
		Class<?> slideClass = ApplicationController.identityActivity(Slide.class);
		Intent localIntent = new Intent(localContext, slideClass);
		localIntent.putExtra("position", paramInt);
		localIntent.putExtra("url", this.imageGrid.imageUrls);
		localIntent.putExtra("pos", this.imageGrid.selectedIndex);
		localIntent.putExtra("Title", this.imageGrid.title);


		// fetchFrom is added only when a selected title exists, so the receiving activity has to
		// cope with its absence.
		if(this.imageGrid.selectedTitle != null)
			localIntent.putExtra("fetchFrom", this.imageGrid.selectedTitle);
		localIntent.putExtra("feed",
				(Parcelable) this.imageGrid.feed.get(this.imageGrid.selectedIndex));
		this.imageGrid.startActivityForResult(localIntent, 0);
		this.imageGrid.trackEvent("Multimedia", "Viewed Image",
				this.imageGrid.imageUrls.get(paramInt));
	}
}
